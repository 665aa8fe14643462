/*
 * Records one saved trip: both place names and their coordinates, the vehicle and fuel names, a
 * preformatted date, and results that may be null.
 */
package app.fuel

import java.math.BigDecimal

data class HistoryModel(
    val id: String,
    val origin: String,
    val destination: String,
    val distanceKm: BigDecimal?,
    val totalCost: BigDecimal?,
    val totalLiters: BigDecimal?,
    val fuelName: String,
    val vehicleName: String,
    val formattedDate: String?,
    val originLat: Double,
    val originLng: Double,
    val destLat: Double,
    val destLng: Double
)
