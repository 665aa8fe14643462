/*
 * Renders the history entry at one list index as a row with the route, date, vehicle and fuel,
 * distance and cost, and sends click and delete to ResetStateAction kinds 0 and 1 on the same view
 * model.
 */
package app.trip

import androidx.compose.runtime.Composable
import app.fuel.HistoryModel
import app.viewmodel.FuelViewModel
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class LocationItemContent(
    val items: List<HistoryModel>,
    val viewModel: FuelViewModel
) {

    @Composable
    fun invoke(i: Int) {
        // i must be a valid index into items, or this throws IndexOutOfBoundsException.
        val item = items[i]
        // 1234.56 km and cost 15000.9 show as "1.234,6 km · Rp. 15.000". The cost drops its
        // fraction without rounding. Date and vehicle · fuel come first, on their own lines; a
        // missing distance or cost shows as 0.
        HistoryRow(
            title = "${item.origin} → ${item.destination}",
            detail = "${item.formattedDate.orEmpty()}\n${item.vehicleName} · ${item.fuelName}\n${
                DecimalFormat(
                    "#,##0.#",
                    DecimalFormatSymbols(Locale("id", "ID")).apply {
                        groupingSeparator = '.'
                        decimalSeparator = ','
                    }).format(item.distanceKm ?: BigDecimal.ZERO)
            } km · ${
                "Rp. ${
                    DecimalFormat(
                        "#,###",
                        DecimalFormatSymbols(
                            Locale(
                                "id",
                                "ID"
                            )
                        ).apply {
                            groupingSeparator = '.'
                            decimalSeparator = ','
                        }
                    ).format(
                        (item.totalCost ?: BigDecimal.ZERO).toLong()
                    )
                }"
            }",
            onClick = {
                ResetStateAction(viewModel, item, 0)()
            },
            onDelete = {
                ResetStateAction(viewModel, item, 1)()
            }
        )
        return
    }
}
