package app.trip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.fuel.GeoPoint2
import app.viewmodel.FuelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlaceSelectedAction(
    val onSearchSubmit: (String) -> Unit,
    val scope: CoroutineScope,
    val notifier: FuelViewModel,
    val location: MutableState<GeoPoint2?>,
    val sheetStateHolder: SheetStateHolder,
    val originText: MutableState<String>,
    val destinationText: MutableState<String>,
    val vehicleText: MutableState<ScreenContent>,
    val onRouteAction: FocusRequester,
    val onClearAction: FocusRequester,
) : Function2<String, GeoPoint2, Unit> {
    /**
     * Stores the point and submits the text before choosing the next step.
     */
    override fun invoke(text: String, point: GeoPoint2) {
        location.value = point;
        onSearchSubmit.invoke(text);
        scope.launch { CollapseSheetCoroutine2(sheetStateHolder)() };
        // Both texts must be non-null Strings, or the casts throw. With both blank the next step
        // is DESTINATION, otherwise VEHICLE.
        if ((originText.value as kotlin.String).isBlank() && (
                destinationText.value as kotlin.String
            ).isBlank()
        ) {
            vehicleText.value = ScreenContent.DESTINATION;
            notifier.clearSearch();
            // Focus is requested after a delay that grows with the text length.
            scope.launch { SearchDelayCoroutine(text, onRouteAction)() };
        } else {
            vehicleText.value = ScreenContent.VEHICLE;
            notifier.filterVehicles("");
            scope.launch {
                RouteDelayCoroutine(text, onClearAction)()
            };
        }
    }
}
