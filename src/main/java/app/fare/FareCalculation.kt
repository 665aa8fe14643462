package app.fare

import app.fuel.GeoPoint2
import app.geocoding.PlaceGeocoder
import app.route.FindRouteSuspend
import app.route.RouteResult
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope

/**
 * The form's route preview, run as a withContext block: the road line and its distance. Liters and
 * cost stay zero until a vehicle and fuel are chosen and the trip is calculated.
 */
class FareCalculation(
    private val origin: GeoPoint2,
    private val destination: GeoPoint2,
    private val client: PlaceGeocoder
) : suspend (CoroutineScope) -> FareCalculation.Fare {
    class Fare(val points: List<GeoPoint2>, val fare: RouteResult)

    override suspend fun invoke(scope: CoroutineScope): Fare {
        val road = FindRouteSuspend(origin, destination, client)
        val km = BigDecimal(road.distanceKm).setScale(2, RoundingMode.HALF_UP)
        return Fare(road.points, RouteResult(road.points, km, BigDecimal.ZERO, BigDecimal.ZERO, road.isFallback))
    }
}
