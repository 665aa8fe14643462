/*
 * Starts a current-location lookup when invoked with no arguments. It builds a PlaceSelectedAction
 * from its own fields, passed in the same order, to handle a found place. Errors are routed to
 * FuelQueryFunction(6). The lookup is launched on the view model's scope, and the passed-in scope
 * is only handed on to the place callback.
 */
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
    val viewModel: FuelViewModel,
    val context: Context,
    val onOriginName: (String) -> Unit,
    val scope: CoroutineScope,
    val gpsPoint: MutableState<GeoPoint2?>,
    val sheetHolder: SheetStateHolder,
    val destinationLabel: MutableState<String>,
    val destinationQuery: MutableState<String>,
    val step: MutableState<ScreenContent>,
    val destinationFocus: FocusRequester,
    val vehicleFocus: FocusRequester,
) : Function0<Unit> {
    override fun invoke() {
        // Arguments go by position.
        val onPlaceSelected = PlaceSelectedAction(
                onOriginName,
                scope,
                viewModel,
                gpsPoint,
                sheetHolder,
                destinationLabel,
                destinationQuery,
                step,
                destinationFocus,
                vehicleFocus,
            )
        val onError = FuelQueryFunction(6)
        viewModel.viewModelScope.launch { loadLocationCoroutine(viewModel, context, onPlaceSelected) { onError(it) } }
    }
}
