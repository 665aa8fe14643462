/*
 * Requests focus after 100 ms plus 25 ms per text character, so 8 characters wait 300 ms.
 */
package app.trip

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class RouteDelayCoroutine(val text: String, val focusRequester: FocusRequester) {
    suspend operator fun invoke() {
        delay(100L + (text.length * 25L))
        focusRequester.requestFocus()
    }
}
