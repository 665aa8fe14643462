package app.trip

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.fuel.GeoPoint2
import app.fuel.SpbuInfo
import app.viewmodel.FuelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "Lihat di Peta" on a station: closes its actions, lays the result sheet back to COMPACT, then
 * LocationPollingJob centres the map on the station. The job starts only after the three writes.
 */
class UseCurrentLocationAction(
    private val scope: CoroutineScope,
    private val selectedStation: MutableState<SpbuInfo?>,
    private val sheetOffset: MutableFloatState,
    private val sheetState: MutableState<SheetState>,
    private val station: SpbuInfo,
    private val viewModel: FuelViewModel,
    private val focusPoint: MutableState<GeoPoint2?>,
    private val focusStamp: MutableLongState
) : () -> Unit {
    override fun invoke() {
        selectedStation.value = null
        sheetOffset.floatValue = 0f
        sheetState.value = SheetState.COMPACT
        scope.launch(block = LocationPollingJob(station, viewModel, focusPoint, focusStamp))
    }
}
