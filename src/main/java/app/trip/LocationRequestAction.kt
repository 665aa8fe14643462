package app.trip

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.viewModelScope
import app.fuel.GeoPoint2
import app.viewmodel.FuelViewModel
import app.evdador.FuelQueryFunction
import app.viewmodel.loadLocationCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LocationRequestAction(
    val notifier: FuelViewModel,
    val context: Context,
    val onSearchSubmit: (String) -> Unit,
    val scope: CoroutineScope,
    val isSearchingLocation: MutableState<GeoPoint2?>,
    val sheetStateHolder: SheetStateHolder,
    val vehicleText: MutableState<String>,
    val location: MutableState<String>,
    val centerLatLng: MutableState<ScreenContent>,
    val onRouteAction: FocusRequester,
    val onClearAction: FocusRequester,
) : Function0<Unit> {
    override fun invoke() {
        // Arguments go by position. isSearchingLocation receives the point, vehicleText and
        // location are the destination's field text and query, and centerLatLng is the step.
        val onPlaceSelected = PlaceSelectedAction(
                onSearchSubmit,
                scope,
                notifier,
                isSearchingLocation,
                sheetStateHolder,
                vehicleText,
                location,
                centerLatLng,
                onRouteAction,
                onClearAction,
            )
        val defaultHandler = FuelQueryFunction(6)
        val load: suspend () -> Unit = { loadLocationCoroutine(notifier, context, onPlaceSelected) { defaultHandler(it) } }
        // This runs in viewModelScope rather than the passed scope, so it lasts as long as the
        // view model.
        notifier.viewModelScope.launch { load() }
    }
}
