package app.route

import app.fuel.GeoPoint2
import java.math.BigDecimal

/**
 * A route and what it costs. isFallback marks the straight-line estimate made when the routing
 * server gave no road line.
 */
data class RouteResult(
    val routePoints: List<GeoPoint2>,
    val distanceKm: BigDecimal,
    val totalLiters: BigDecimal,
    val totalCost: BigDecimal,
    val isFallback: Boolean
)
