package app.viewmodel

import app.fuel.CalculationResult
import app.fuel.GeoPoint2
import app.evdador.RouteFuelStationSearch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * SPBU per path
 */
internal class LoadRoutesJob(private val viewModel: FuelViewModel, private val stops: List<GeoPoint2>, private val state: CalculationResult) {

    internal suspend fun run() {
        // Any search failure yields an empty station list instead of an error.
        val nearbySpbu = try {
            withContext(Dispatchers.IO) {
                RouteFuelStationSearch(stops, viewModel.placeSearcher).search()
            }
        } catch (e: Exception) {
            emptyList()
        }

        // Identity check: skip writing if a newer result replaced this one meanwhile.
        if (viewModel.errorState.value === state) {
            viewModel.errorState.value = state.copyWithNearbySpbu(nearbySpbu)
        }

    }

}
