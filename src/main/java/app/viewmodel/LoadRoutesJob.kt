/*
 * Searches fuel stations along the route points on the IO dispatcher and writes them into the
 * result that started the search.
 */
package app.viewmodel

import app.fuel.CalculationResult
import app.fuel.GeoPoint2
import app.evdador.RouteFuelStationSearch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * SPBU per path
 */
internal class LoadRoutesJob(private val viewModel: FuelViewModel, private val routePoints: List<GeoPoint2>, private val result: CalculationResult) {

    internal suspend fun run() {
        val nearbySpbu = try {
            withContext(Dispatchers.IO) {
                RouteFuelStationSearch(routePoints, viewModel.spbuRepository).search()
            }
        } catch (e: Exception) {
            // A failed search yields an empty station list rather than an error.
            emptyList()
        }

        // Identity check: if a newer calculation replaced result meanwhile, this late station list
        // is dropped.
        if (viewModel.calculationResultState.value === result) {
            viewModel.calculationResultState.value = result.copyWithNearbySpbu(nearbySpbu)
        }

    }

}
