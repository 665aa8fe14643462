package app.map2

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Runs one of three actions chosen by kind, and casts first and second to the type that kind
 * needs. Kind 0 steps a counter back, kind 1 opens the system location settings, and kind 2 runs
 * two callbacks in order. Any other kind returns Unit without touching either field.
 */
class DispatchLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Step back while possible, otherwise hand over to the fallback action
                val stepState = second as MutableIntState
                if (stepState.intValue > 0) {
                    // The decrement is kept at 0 or above. For example, 1 becomes 0, and once the
                    // count is at 0 the callback in first runs instead.
                    stepState.intValue =
                        (stepState.intValue - 1).takeIf { it >= 0 } ?: 0
                } else {
                    (first as () -> Unit)()
                }
                Unit
            }

            1 -> {
                (second as MutableState<Boolean>).value = false
                (first as Context).startActivity(
                    Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    )
                )
                Unit
            }

            2 -> {
                (first as () -> Unit)()
                (second as () -> Unit)()
                Unit
            }

            else -> Unit
        }
    }
}
