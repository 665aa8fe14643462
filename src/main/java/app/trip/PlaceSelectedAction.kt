/*
 * Applies a chosen place as the trip origin: it stores the point, passes the name on and collapses
 * the sheet in a separate coroutine. If both destination texts are blank it advances to
 * DESTINATION and clears the search. Otherwise it advances to VEHICLE and resets the vehicle
 * filter. It then focuses the next field after a delay that grows with the name's length.
 */
package app.trip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.fuel.GeoPoint2
import app.viewmodel.FuelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlaceSelectedAction(
    val onOriginName: (String) -> Unit,
    val scope: CoroutineScope,
    val viewModel: FuelViewModel,
    val gpsPoint: MutableState<GeoPoint2?>,
    val sheetHolder: SheetStateHolder,
    val destinationLabel: MutableState<String>,
    val destinationQuery: MutableState<String>,
    val step: MutableState<ScreenContent>,
    val destinationFocus: FocusRequester,
    val vehicleFocus: FocusRequester,
) : Function2<String, GeoPoint2, Unit> {
    override fun invoke(text: String, point: GeoPoint2) {
        gpsPoint.value = point
        onOriginName(text)
        scope.launch { CollapseSheetCoroutine2(sheetHolder)() }
        // With both destination texts blank the next step is DESTINATION, otherwise VEHICLE.
        if (destinationLabel.value.isBlank() && destinationQuery.value.isBlank()) {
            step.value = ScreenContent.DESTINATION
            viewModel.clearSearch()
            scope.launch { SearchDelayCoroutine(text, destinationFocus)() }
        } else {
            step.value = ScreenContent.VEHICLE
            viewModel.filterVehicles("")
            scope.launch {
                RouteDelayCoroutine(text, vehicleFocus)()
            }
        }
    }
}
