/*
 * Adapts a FuelModel to a list row titled by the fuel name and subtitled with its price per litre
 * in rupiah.
 */
package app.fuel

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

data class FuelItem(val fuel: FuelModel) : ListItem() {
    override val title: String get() = fuel.name
    override val subtitle: String get() {
        val amount = fuel.pricePerLiter
        val symbols = DecimalFormatSymbols(Locale("id", "ID")).apply {
            groupingSeparator = '.'
            decimalSeparator = ','
        }
        // The pattern has no decimals and toLong truncates, so a price of 12500.75 shows as "Rp.
        // 12.500 / Liter".
        val formatter = DecimalFormat("#,###", symbols)
        return "Rp. ${formatter.format(amount.toLong())} / Liter"
    }
}
