/*
 * Handles a tap on one suggestion row and advances the trip form. A LocationItem fills the origin
 * or the destination, a VehicleItem fills the vehicle and moves to the fuel step, and a FuelItem
 * fills the fuel and calls onDone. Each branch writes the choice to view model state, the field's
 * TextFieldValue and its label. It then launches a focus job on the given scope, passing the
 * shared sheet holder and the next field's FocusRequester.
 */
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

class RideStateObserver(
    private val item: ListItem,
    private val viewModel: FuelViewModel,
    private val scope: CoroutineScope,
    private val onDone: () -> Unit,
    private val focusPoint: MutableState<GeoPoint2?>,
    private val focusStamp: MutableLongState,
    private val step: MutableState<ScreenContent>,
    private val originText: MutableState<TextFieldValue>,
    private val originLabel: MutableState<String>,
    private val destinationLabel: MutableState<String>,
    private val destinationQuery: MutableState<String>,
    private val sheet: SheetStateHolder,
    private val destinationFocus: FocusRequester,
    private val vehicleFocus: FocusRequester,
    private val destinationText: MutableState<TextFieldValue>,
    private val vehicleText: MutableState<TextFieldValue>,
    private val vehicleLabel: MutableState<String>,
    private val fuelFocus: FocusRequester,
    private val fuelText: MutableState<TextFieldValue>,
    private val fuelLabel: MutableState<String>
) : () -> Unit {
    override operator fun invoke() {
        when (item) {
            is LocationItem -> {
                item.searchResult.let { result ->
                    val point = GeoPoint2(result.lat, result.lon)
                    focusPoint.value = point
                    // A fresh timestamp makes a repeated pick of the same point still differ from
                    // the previous one.
                    focusStamp.longValue = System.currentTimeMillis()
                    // Only the ORIGIN step fills the origin. Every other step, including VEHICLE
                    // or FUEL, takes the destination branch instead.
                    if (step.value == ScreenContent.ORIGIN) {
                        // The pending origin job is cancelled before the query and point are
                        // overwritten, and the route is then recomputed from the new points.
                        viewModel.originJob?.cancel()
                        viewModel.originQueryState.value = result.displayName
                        viewModel.originPointState.value = GeoPoint2(result.lat, result.lon)
                        viewModel.onPointsChanged()
                        viewModel.computeRoute()
                        // A selection at the text length puts the cursor at the end, for example
                        // TextRange(5) for a five-letter name.
                        originText.value = TextFieldValue(text = result.displayName, selection = TextRange(result.displayName.length))
                        originLabel.value = result.displayName
                        // With no destination yet, continue with the destination field
                        if (destinationLabel.value.isBlank() && destinationQuery.value.isBlank()) {
                            step.value = ScreenContent.DESTINATION
                            viewModel.onPointsChanged()
                            scope.launch(block = FocusDestinationJob(sheet, destinationFocus))
                        } else {
                            // A destination already typed or chosen means that field is skipped
                            // and the form jumps straight to the vehicle step.
                            step.value = ScreenContent.VEHICLE
                            // Filters with an empty string on entering the vehicle step; the fuel
                            // step does the same with filterFuels.
                            viewModel.filterVehicles("")
                            scope.launch(block = FocusVehicleJob(sheet, vehicleFocus))
                        }
                    } else {
                        // A destination pick mirrors the origin branch, then always moves on to
                        // the vehicle step with its own focus job.
                        viewModel.destinationJob?.cancel()
                        viewModel.destinationQueryState.value = result.displayName
                        viewModel.destinationPointState.value = GeoPoint2(result.lat, result.lon)
                        viewModel.onPointsChanged()
                        viewModel.computeRoute()
                        destinationText.value = TextFieldValue(text = result.displayName, selection = TextRange(result.displayName.length))
                        destinationLabel.value = result.displayName
                        step.value = ScreenContent.VEHICLE
                        viewModel.filterVehicles("")
                        scope.launch(block = FocusVehicleFromDestinationJob(sheet, vehicleFocus))
                    }
                }
            }
            is VehicleItem -> item.vehicle.let {
                // The vehicle object itself goes into view model state, while the field and its
                // label show only its name.
                viewModel.selectedVehicleState.value = it
                vehicleText.value = TextFieldValue(text = it.name, selection = TextRange(it.name.length))
                vehicleLabel.value = it.name
                step.value = ScreenContent.FUEL
                viewModel.filterFuels("")
                scope.launch(block = FocusFuelJob(sheet, fuelFocus))
            }
            is FuelItem -> item.fuel.let {
                viewModel.selectedFuelState.value = it
                fuelText.value = TextFieldValue(text = it.name, selection = TextRange(it.name.length))
                fuelLabel.value = it.name
                // Fuel is the last step, so the flow ends with onDone.
                onDone()
            }
        }
    }
}
