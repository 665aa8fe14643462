/*
 * Acts as a click handler for two forms. Kind 0 runs the given action at once when either location
 * permission is held. Otherwise it stores the action in the shared pending-action state and
 * launches a request for both permissions. Kind 1 reads a name and an amount from text state, then
 * either writes an error message or clears it and calls onAdd, which happens only with a non-empty
 * name and a positive whole number.
 */
package app.trip

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import java.math.BigDecimal

/**
 * One callable for two tasks chosen by kind. Each public constructor fixes kind and the order of
 * the four slots, and invoke casts the slots back in that order.
 */
class BackgroundActionTask private constructor(private val kind: Int, private val firstArg: Any?, private val secondArg: Any?, private val thirdArg: Any?, private val fourthArg: Any?) : () -> Any? {

    constructor(context: Context, onGranted: () -> Unit, launcher: ActivityResultLauncher<Array<String>>, pendingAction: MutableState<(() -> Unit)?>) :
        this(0, context, onGranted, launcher, pendingAction)

    /**
     * Slots are filled out of parameter order: valueState goes to the second slot and nameState to
     * the fourth, matching the casts in invoke.
     */
    constructor(onAdd: (String, BigDecimal) -> Unit, nameState: MutableState<String>, valueState: MutableState<String>, errorState: MutableState<String?>) :
        this(1, onAdd, valueState, errorState, nameState)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val context = firstArg as Context
                // A grant of either fine or coarse location is enough to run the action straight
                // away.
                val hasFineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                val hasCoarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

                val block = secondArg as () -> Unit
                if (hasFineLocation || hasCoarseLocation) {
                    block()
                    return Unit
                } else {
                    // Remember the action so it can run once the permission is granted
                    (fourthArg as MutableState<(() -> Unit)?>).value = block
                    val perms = arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    val launcher = thirdArg as ActivityResultLauncher<Array<String>>
                    launcher.launch(perms)
                    return Unit
                }
            }
            1 -> {
                val nameInput = (fourthArg as MutableState<String>).value.trim()
                val valueInput = (secondArg as MutableState<String>).value.trim()
                // Only digit characters survive, so "Rp 25.000" becomes 25000, "1,5" becomes 15
                // and "-7" becomes 7, while text with no digits gives null.
                val digits = valueInput.filter { it.isDigit() }
                val value: BigDecimal? =
                    if (valueInput.isEmpty()) null
                    else if (digits.isNotEmpty()) digits.toBigDecimalOrNull() else null

                val errorState = thirdArg as MutableState<String?>
                val onAdd = firstArg as (String, BigDecimal) -> Unit
                // Zero, as from "0" or "000", is rejected along with an empty name or missing
                // digits. The error text stays set until a valid submit clears it.
                return if (nameInput.isEmpty() || value == null || value <= BigDecimal.ZERO) {
                    errorState.value = "Harap isi nama dan nilai angka yang valid"
                    Unit
                } else {
                    errorState.value = null
                    onAdd(nameInput, value)
                    Unit
                }
            }
            else -> return null
        }
    }
}
