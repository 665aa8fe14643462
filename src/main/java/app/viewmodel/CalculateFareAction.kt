/*
 * Computes a fare between two points and writes the route points and fare to the view model; on
 * any exception it writes a local estimate and a two-point line instead.
 */
package app.viewmodel

import app.fare.FareCalculation
import app.fuel.GeoPoint2
import app.geo.estimateFare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalculateFareAction(
    private val viewModel: FuelViewModel,
    private val origin: GeoPoint2,
    private val destination: GeoPoint2
) {
    suspend operator fun invoke() {
        try {
            // FareCalculation runs as the IO-dispatcher block; state changes only after it
            // returns.
            val fareResult = withContext(Dispatchers.IO, FareCalculation(origin, destination, viewModel.geocoder))
            viewModel.routePointsState.value = fareResult.points
            viewModel.routeResultState.value = fareResult.fare
        } catch (e: Exception) {
            // Fall back to a direct estimate between the two points.
            viewModel.routeResultState.value = origin.estimateFare(destination, 1.25)
            viewModel.routePointsState.value = listOf(origin, destination)
        }
    }
}
