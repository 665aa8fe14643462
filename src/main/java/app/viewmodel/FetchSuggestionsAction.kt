/*
 * Finds fuel stations along a route and attaches them to the result that started the search.
 */
package app.viewmodel

import app.fuel.CalculationResult
import app.route.RouteResult
import app.evdador.RouteFuelStationSearch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchSuggestionsAction(
    private val viewModel: FuelViewModel,
    private val route: RouteResult,
    private val result: CalculationResult
) {
    suspend operator fun invoke() {
        // A failed search becomes an empty list, so the result is still replaced.
        val results = try {
            withContext(Dispatchers.IO) { RouteFuelStationSearch(route.routePoints, viewModel.spbuRepository).search() }
        } catch (e: Exception) {
            emptyList()
        }
        // Only update if the shown result is still the one this search was started for.
        if (viewModel.calculationResultState.value !== result) return
        viewModel.calculationResultState.value = result.copyWithNearbySpbu(results)
    }
}
