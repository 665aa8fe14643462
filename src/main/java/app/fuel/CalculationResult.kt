/*
 * Holds one fuel-cost calculation: vehicle, fuel and price, plus a route whose distance, litres
 * and cost may be null. The nearby station list can be filled in later.
 */
package app.fuel

import java.math.BigDecimal

data class CalculationResult(
    val originName: String?,
    val destinationName: String?,
    val vehicleName: String,
    val fuelType: String,
    val fuelEfficiency: BigDecimal,
    val pricePerLiter: BigDecimal,
    val distanceKm: BigDecimal?,
    val totalLiters: BigDecimal?,
    val totalCost: BigDecimal?,
    val routePoints: List<Any?>?,
    val nearbySpbu: List<SpbuInfo>,
    val isFallback: Boolean,
    val isLoadingSpbu: Boolean
) {
    /**
     * Also sets isLoadingSpbu to false, so the loading flag ends whenever a station list is
     * attached.
     */
    fun copyWithNearbySpbu(nearbySpbu: List<SpbuInfo>): CalculationResult {
        return copy(nearbySpbu = nearbySpbu, isLoadingSpbu = false)
    }
}
