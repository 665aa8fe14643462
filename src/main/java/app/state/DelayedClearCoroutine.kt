package app.state

import androidx.compose.runtime.State
import app.viewmodel.FuelViewModel
import kotlinx.coroutines.delay

internal class DelayedClearCoroutine(
    private val viewModel: FuelViewModel,
    private val note: State<*>
) {
    /**
     * A null note returns at once; otherwise noteState clears after 2.5 s unless the coroutine is
     * cancelled during the delay.
     */
    suspend fun clearAfterDelay() {
        val text = note.value as String?
        if (text != null) {
            delay(2500L)
            viewModel.noteState.value = null
        }
    }
}
