/*
 * Describes one vehicle, its fuel efficiency in km per litre and whether it is the default.
 */
package app.fuel

import java.math.BigDecimal

data class VehicleModel(
    val id: String, 
    val name: String, 
    val type: String, 
    val fuelEfficiency: BigDecimal, 
    val isDefault: Boolean
)
