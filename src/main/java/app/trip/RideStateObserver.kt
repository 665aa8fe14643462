package app.trip

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.fuel.FuelItem
import app.fuel.GeoPoint2
import app.fuel.LocationItem
import app.fuel.ListItem
import app.fuel.VehicleItem
import app.viewmodel.FuelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Applies a picked list item and moves focus along origin, then destination, then vehicle, then
 * fuel.
 */
class RideStateObserver(
    private val item: ListItem,
    private val viewModel: FuelViewModel,
    private val scope: CoroutineScope,
    private val fallbackAction: () -> Unit,
    private val mapPointState: MutableState<GeoPoint2?>,
    private val lastUpdateTime: MutableLongState,
    private val pointTypeState: MutableState<ScreenContent>,
    private val originFieldState: MutableState<TextFieldValue>,
    private val originTextState: MutableState<String>,
    private val destinationTextState: MutableState<String>,
    private val destinationQueryText: MutableState<String>,
    private val focusController: SheetStateHolder,
    private val destinationFocus: FocusRequester,
    private val vehicleFocus: FocusRequester,
    private val destinationFieldState: MutableState<TextFieldValue>,
    private val vehicleFieldState: MutableState<TextFieldValue>,
    private val vehicleTextState: MutableState<String>,
    private val fuelFocus: FocusRequester,
    private val fuelFieldState: MutableState<TextFieldValue>,
    private val fuelTextState: MutableState<String>
) : () -> Unit {
    override operator fun invoke() {
        when (item) {
            is LocationItem -> {
                // Any point type other than ORIGIN fills the destination.
                item.searchResult.let { result ->
                    val point = GeoPoint2(result.lat, result.lon)
                    mapPointState.value = point
                    lastUpdateTime.longValue = System.currentTimeMillis()
                    if (pointTypeState.value == ScreenContent.ORIGIN) {
                        // Cancel the running origin search before the chosen result is written.
                        viewModel.originJob?.cancel()
                        viewModel.originQueryState.value = result.displayName
                        viewModel.originPointState.value = GeoPoint2(result.lat, result.lon)
                        viewModel.onPointsChanged()
                        viewModel.computeRoute()
                        // The caret is placed at the end of the chosen name.
                        originFieldState.value = TextFieldValue(text = result.displayName, selection = TextRange(result.displayName.length))
                        originTextState.value = result.displayName
                        // With no destination yet, continue with the destination field
                        if (destinationTextState.value.isBlank() && destinationQueryText.value.isBlank()) {
                            pointTypeState.value = ScreenContent.DESTINATION
                            viewModel.onPointsChanged()
                            scope.launch(block = FocusDestinationJob(focusController, destinationFocus))
                        } else {
                            // A destination already exists, so the flow skips to the vehicle with
                            // an empty vehicle query.
                            pointTypeState.value = ScreenContent.VEHICLE
                            viewModel.filterVehicles("")
                            scope.launch(block = FocusVehicleJob(focusController, vehicleFocus))
                        }
                    } else {
                        viewModel.destinationJob?.cancel()
                        viewModel.destinationQueryState.value = result.displayName
                        viewModel.destinationPointState.value = GeoPoint2(result.lat, result.lon)
                        viewModel.onPointsChanged()
                        viewModel.computeRoute()
                        destinationFieldState.value = TextFieldValue(text = result.displayName, selection = TextRange(result.displayName.length))
                        destinationTextState.value = result.displayName
                        pointTypeState.value = ScreenContent.VEHICLE
                        viewModel.filterVehicles("")
                        // Focus moves in a coroutine, after the field and query updates above.
                        scope.launch(block = FocusVehicleFromDestinationJob(focusController, vehicleFocus))
                    }
                }
            }
            is VehicleItem -> item.vehicle.let {
                viewModel.selectedVehicleState.value = it
                vehicleFieldState.value = TextFieldValue(text = it.name, selection = TextRange(it.name.length))
                vehicleTextState.value = it.name
                // Choosing a vehicle moves on to fuel with an empty fuel query.
                pointTypeState.value = ScreenContent.FUEL
                viewModel.filterFuelStations("")
                scope.launch(block = FocusFuelJob(focusController, fuelFocus))
            }
            is FuelItem -> item.fuel.let {
                viewModel.selectedFuelState.value = it
                fuelFieldState.value = TextFieldValue(text = it.name, selection = TextRange(it.name.length))
                fuelTextState.value = it.name
                // Fuel is the last step, so the flow ends with fallbackAction.
                fallbackAction()
            }
        }
    }
}
