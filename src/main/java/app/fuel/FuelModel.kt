/*
 * Describes one selectable fuel and its price per litre; the icon and colour are optional.
 */
package app.fuel

import java.math.BigDecimal

data class FuelModel(
    val id: String, 
    val name: String, 
    val pricePerLiter: BigDecimal, 
    val iconResId: Int?, 
    val colorHex: String?, 
    val isDefault: Boolean
)
