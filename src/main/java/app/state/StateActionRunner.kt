/*
 * Runs one fixed action, chosen by actionId, that reads a Compose State and then deletes an item,
 * navigates, or changes the map mode on FuelViewModel. The value held by stateSource must match
 * the type the chosen action casts it to: HistoryModel, SplashState, VehicleModel, FuelModel,
 * ScreenContent or MapMode. Delete actions launch their job on Dispatchers.IO in viewModelScope
 * and return at once.
 */
package app.state

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.fuel.FuelModel
import app.fuel.HistoryModel
import app.fuel.VehicleModel
import app.trip.ScreenContent
import app.viewmodel.DeleteBbmJob
import app.viewmodel.DeleteKendaraanJob
import app.viewmodel.DeleteRiwayatJob
import app.viewmodel.FuelViewModel
import app.viewmodel.MapMode
import app.viewmodel.SplashState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StateActionRunner(
    private val stateSource: State<*>,
    private val viewModel: FuelViewModel,
    private val actionId: Int
) : () -> Unit {

    /**
     * Same as the primary constructor with the first two arguments swapped.
     */
    constructor(
        viewModel: FuelViewModel,
        stateSource: State<*>,
        actionId: Int
    ) : this(stateSource, viewModel, actionId)

    override operator fun invoke() {
        when (actionId) {

            // A missing history item clears the delete-history dialog flag instead of launching a delete.
            0 -> {
                val currentState = stateSource.value as HistoryModel?
                if (currentState != null) {
                    // The id is read before launching, so the job deletes the item present at call
                    // time even if the state changes later.
                    val itemId = currentState.id
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        DeleteRiwayatJob(viewModel, itemId).run()
                    }
                } else {
                    viewModel.isDeleteHistoryOpenState.value = false
                }
            }

            // The cast is to a non-null SplashState, so a null value throws. HOME cancels jobs and
            // navigates home again; any other screen navigates back.
            1 -> when (stateSource.value as SplashState) {
                SplashState.HOME -> {
                    viewModel.cancelJobs()
                    viewModel.navigateTo(SplashState.HOME)
                }

                else -> viewModel.navigateBack()
            }

            2 -> {
                // Unlike action 0, a null vehicle here does nothing and no dialog flag is cleared;
                // action 3 behaves the same for fuel.
                val vehicleToDelete = stateSource.value as VehicleModel?
                if (vehicleToDelete != null) {
                    val idToDelete = vehicleToDelete.id
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        DeleteKendaraanJob(viewModel, idToDelete).run()
                    }
                }
            }

            3 -> {
                val fuelToDelete = stateSource.value as FuelModel?
                if (fuelToDelete != null) {
                    val idToDelete = fuelToDelete.id
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        DeleteBbmJob(viewModel, idToDelete).run()
                    }
                }
            }

            4 -> {
                // Only ORIGIN content selects MapMode.ORIGIN; any other content, null included,
                // selects DESTINATION.
                viewModel.setMapMode(
                    if (stateSource.value as ScreenContent? == ScreenContent.ORIGIN) {
                        MapMode.ORIGIN
                    } else MapMode.DESTINATION
                )
            }

            5 -> {
                // Works as a toggle: from ORIGIN it resets, and from any other mode or null it
                // switches to ORIGIN.
                if (stateSource.value as MapMode? == MapMode.ORIGIN) {
                    viewModel.resetMapMode()
                } else {
                    viewModel.setMapMode(MapMode.ORIGIN)
                }
            }

            else -> {
                // Mirrors action 5 for DESTINATION and handles every id outside 0 to 5.
                if (stateSource.value as MapMode? == MapMode.DESTINATION) {
                    viewModel.resetMapMode()
                } else {
                    viewModel.setMapMode(MapMode.DESTINATION)
                }
            }
        }
    }
}
