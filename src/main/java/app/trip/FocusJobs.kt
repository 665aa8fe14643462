package app.trip

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

// After a pick, RideStateObserver launches one of these: the sheet settles and the next field of
// the chain origin, destination, vehicle, fuel takes the focus.

class FocusDestinationJob(private val sheet: SheetStateHolder, private val focus: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheet.collapse()
        focus.requestFocus()
    }
}

// The same step, under the names RideStateObserver gives each link of the chain.
typealias FocusVehicleJob = FocusDestinationJob
typealias FocusVehicleFromDestinationJob = FocusDestinationJob
typealias FocusFuelJob = FocusDestinationJob
