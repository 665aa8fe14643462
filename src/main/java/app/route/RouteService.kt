package app.route

import app.fuel.GeoPoint2
import app.geo.estimateFare
import app.geocoding.PlaceGeocoder
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/** Routes a trip and prices it: liters = km / (km per liter), cost = liters x price per liter. */
class RouteService(private val client: PlaceGeocoder = PlaceGeocoder()) {
    suspend fun calculate(
        origin: GeoPoint2,
        destination: GeoPoint2,
        fuelEfficiencyKmPerLiter: BigDecimal,
        fuelPricePerLiter: BigDecimal
    ): RouteResult {
        // Without the routing server the straight line, 25 % longer, stands in for the road.
        val route = try {
            val road = FindRouteSuspend(origin, destination, client)
            RouteResult(road.points, BigDecimal(road.distanceKm).setScale(2, RoundingMode.HALF_UP), BigDecimal.ZERO, BigDecimal.ZERO, false)
        } catch (e: Exception) {
            origin.estimateFare(destination, 1.25)
        }
        val liters = route.distanceKm.divide(fuelEfficiencyKmPerLiter, MathContext.DECIMAL64).setScale(2, RoundingMode.HALF_UP)
        val cost = liters.multiply(fuelPricePerLiter).setScale(0, RoundingMode.HALF_UP)
        return route.copy(totalLiters = liters, totalCost = cost)
    }
}
