/*
 * Recenters the map on the device's current GPS fix, with the loading flag as a guard so that a
 * call made while one is running returns at once. Before the lookup it clears focus, hides any
 * step content and compacts the sheet. A found fix goes to both the GPS and focus points with a
 * new timestamp, and a missing fix only sets a note.
 */
package app.trip

import android.content.Context
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.fuel.GeoPoint2
import app.location2.LocationUtils
import app.viewmodel.FuelViewModel

class CenterOnLocationCoroutine(
    private val focusManager: FocusManager,
    private val sheetHolder: SheetStateHolder,
    private val context: Context,
    private val viewModel: FuelViewModel,
    private val loading: MutableState<Boolean>,
    private val step: MutableState<ScreenContent>,
    private val gpsPoint: MutableState<GeoPoint2?>,
    private val focusPoint: MutableState<GeoPoint2?>,
    private val focusStamp: MutableLongState

) {
    suspend operator fun invoke() {
        // Ignore the request while a lookup is already running
        if (loading.value) return
        loading.value = true

        try {
            focusManager.clearFocus(false)
            step.value = ScreenContent.NONE
            sheetHolder.state.value = SheetState.COMPACT
            val loc = LocationUtils.getCurrentLocation(context)
            if (loc != null) {
                gpsPoint.value = loc
                focusPoint.value = loc
                // The stamp changes on every success, so a repeat fix at the same point still
                // differs here.
                focusStamp.longValue = System.currentTimeMillis()
                viewModel.setNote("Peta dipusatkan ke lokasi Anda")
            } else {
                viewModel.setNote("Tidak dapat mendeteksi lokasi GPS. Pastikan sinyal GPS tersedia.")
            }
        } finally {
            // Runs even if the lookup throws, so the guard is always released.
            loading.value = false
        }
    }
}
