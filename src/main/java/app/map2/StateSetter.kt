/*
 * Writes a callback's argument into a pair of Compose states, with the kind fixed at construction
 * deciding how the argument is read and which formatting runs. Each branch casts the argument to
 * the type its kind expects, so a wrong type throws ClassCastException. Nothing is written before
 * that cast succeeds.
 */
package app.map2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import app.util.ComposeHelpers

/**
 * Kind 0 stores the position and size taken from the coordinates. Every other kind stores the text
 * in first and sets second to null: kinds 2 and 6 after formatDigitsOnly, 4 and above 7 after
 * formatNumericInput, the rest raw.
 */
class StateSetter(
    val first: MutableState<*>,
    val second: MutableState<*>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val coords = value as LayoutCoordinates
                (first as MutableState<Any?>).value = coords.positionInRoot()
                (second as MutableState<Any?>).value = coords.size
            }

            1 -> {
                (first as MutableState<Any?>).value = value as String
                (second as MutableState<Any?>).value = null
            }

            2 -> {
                // Only the formatted text is stored; the raw input is discarded.
                ComposeHelpers.formatDigitsOnly(value as String).also { formatted ->
                    (first as MutableState<Any?>).value = formatted
                    (second as MutableState<Any?>).value = null
                }
            }

            // Same as kind 1. Clearing second happens on every text kind, not only when the text
            // changes.
            3 -> {
                (first as MutableState<Any?>).value = value as String
                (second as MutableState<Any?>).value = null
            }

            4 -> {
                // Kind 4 and the else branch both store the result of formatNumericInput.
                ComposeHelpers.formatNumericInput(value as String).also { formatted ->
                    (first as MutableState<Any?>).value = formatted
                    (second as MutableState<Any?>).value = null
                }
            }

            5 -> {
                (first as MutableState<Any?>).value = value as String
                (second as MutableState<Any?>).value = null
            }

            6 -> {
                ComposeHelpers.formatDigitsOnly(value as String).also { formatted ->
                    (first as MutableState<Any?>).value = formatted
                    (second as MutableState<Any?>).value = null
                }
            }

            7 -> {
                (first as MutableState<Any?>).value = value as String
                (second as MutableState<Any?>).value = null
            }

            else -> {
                // This branch also catches negative kinds, so -1 behaves the same as 4 or 8.
                ComposeHelpers.formatNumericInput(value as String).also { formatted ->
                    (first as MutableState<Any?>).value = formatted
                    (second as MutableState<Any?>).value = null
                }
            }
        }
    }
}
