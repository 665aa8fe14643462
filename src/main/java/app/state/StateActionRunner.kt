package app.state

import P.Z_2
import androidx.lifecycle.viewModelScope
import app.fuel.FuelModel
import app.model.RiwayatModel
import app.fuel.VehicleModel
import app.trip.TripEndpoint
import app.viewmodel.DeleteBbmJob
import app.viewmodel.DeleteKendaraanJob
import app.viewmodel.DeleteRiwayatJob
import app.viewmodel.FuelViewModel
import app.viewmodel.MapPickTarget
import app.viewmodel.SplashState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The secondary constructor takes the same values in a different order.
 */
class StateActionRunner(
    private val stateSource: Z_2<*>,
    private val viewModel: FuelViewModel,
    private val actionId: Int
) : () -> Unit {

    constructor(
        viewModel: FuelViewModel,
        stateSource: Z_2<*>,
        actionId: Int
    ) : this(stateSource, viewModel, actionId)

    override operator fun invoke() {
        when (actionId) {

            // A missing history item clears the syncing flag instead of launching a delete.
            0 -> {
                val currentState = stateSource.value as RiwayatModel?
                if (currentState != null) {
                    val itemId = currentState.id
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = DeleteRiwayatJob(viewModel, itemId, null)
                    )
                } else {
                    viewModel.isSyncingState.h(null, false)
                }
            }

            // The cast requires a non-null SplashState. From HOME it cancels jobs and reloads
            // HOME; elsewhere it goes back.
            1 -> when (stateSource.value as SplashState) {
                SplashState.HOME -> {
                    viewModel.cancelJobs()
                    viewModel.navigateTo(SplashState.HOME)
                }

                else -> viewModel.navigateBack()
            }

            // Unlike id 0, a null vehicle does nothing.
            2 -> {
                val vehicleToDelete = stateSource.value as VehicleModel?
                if (vehicleToDelete != null) {
                    val idToDelete = vehicleToDelete.id
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = DeleteKendaraanJob(viewModel, idToDelete, null)
                    )
                }
            }

            3 -> {
                val fuelToDelete = stateSource.value as FuelModel?
                if (fuelToDelete != null) {
                    val idToDelete = fuelToDelete.id
                    // The delete runs on IO, so invoke returns before it finishes.
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = DeleteBbmJob(viewModel, idToDelete, null)
                    )
                }
            }

            4 -> {
                viewModel.setMapMode(
                    if (stateSource.value as TripEndpoint? == TripEndpoint.ORIGIN) {
                        MapPickTarget.ORIGIN
                    } else MapPickTarget.DESTINATION
                )
            }

            5 -> {
                // Toggles: when already picking ORIGIN the mode resets, otherwise it switches to
                // ORIGIN.
                if (stateSource.value as MapPickTarget? == MapPickTarget.ORIGIN) {
                    viewModel.resetMapMode()
                } else {
                    viewModel.setMapMode(MapPickTarget.ORIGIN)
                }
            }

            else -> {
                // Every id other than 0 to 5 toggles DESTINATION the same way.
                if (stateSource.value as MapPickTarget? == MapPickTarget.DESTINATION) {
                    viewModel.resetMapMode()
                } else {
                    viewModel.setMapMode(MapPickTarget.DESTINATION)
                }
            }
        }
    }
}
