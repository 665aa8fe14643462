/*
 * Handles a multiple-permission result map when kind is 0, treating a grant of either fine or
 * coarse location as success. On success it clears and runs a pending action if there is one, and
 * otherwise calls the default action held in first. On denial it drops the pending action and sets
 * a note on the view model. Other kinds return null.
 */
package app.trip

import androidx.compose.runtime.MutableState
import app.viewmodel.FuelViewModel

class PermissionResultLambda(val kind: Int, val first: Any, val second: Any, val third: Any) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                val grants = result as Map<String, Boolean>
                val pending = third as MutableState<(() -> Unit)?>
                // A key that is absent or false counts as not granted.
                val fineLocationGranted = grants["android.permission.ACCESS_FINE_LOCATION"] == true
                val coarseLocationGranted = grants["android.permission.ACCESS_COARSE_LOCATION"] == true
                if (fineLocationGranted || coarseLocationGranted) {
                    val pendingAction = pending.value
                    // The pending slot is emptied before the action runs, so each stored action is
                    // used once.
                    pending.value = null
                    if (pendingAction != null) {
                        pendingAction()
                    } else {
                        (first as () -> Unit)()
                    }
                } else {
                    pending.value = null
                    (second as FuelViewModel).setNote("Izin lokasi diperlukan untuk mengakses fitur GPS.")
                }
                return Unit
            }
            else -> return null
        }

    }
}
