/*
 * Forces focus off any field, waits 150 ms, then sets the flag to true; if the coroutine is
 * cancelled during the delay, the flag stays unchanged.
 */
package app.trip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.delay

class RequestFocusAfterDelay(
    private val focusManager: FocusManager,
    private val state: MutableState<Boolean>
) {

    suspend fun invokeSuspend() {
        focusManager.clearFocus(force = true)
        delay(150)
        state.value = true
        return
    }
}
