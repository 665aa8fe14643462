package app.geo

import app.fuel.GeoPoint2
import app.route.RouteResult
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object DistanceUtils {
    /** Great-circle (haversine) distance in km, times factor. */
    fun distanceKm(a: GeoPoint2, b: GeoPoint2, factor: Double): BigDecimal {
        val dLat = Math.toRadians(b.lat - a.lat)
        val dLon = Math.toRadians(b.lon - a.lon)
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(a.lat)) * cos(Math.toRadians(b.lat)) * sin(dLon / 2) * sin(dLon / 2)
        return BigDecimal(2 * 6371.0 * asin(sqrt(h)) * factor)
    }
}

/** The straight line to destination, its length times factor: the route when no road line is known. */
fun GeoPoint2.estimateFare(destination: GeoPoint2, factor: Double): RouteResult = RouteResult(
    listOf(this, destination),
    DistanceUtils.distanceKm(this, destination, factor).setScale(2, RoundingMode.HALF_UP),
    BigDecimal.ZERO,
    BigDecimal.ZERO,
    true
)
