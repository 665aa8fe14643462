package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/** Setters the screen's actions share for the sheet's drag offset and its flags. */
object AppScreenUtils {
    fun updateOffset(state: MutableFloatState, value: Float) {
        state.floatValue = value
    }

    fun setTrue(state: MutableState<Boolean>) {
        state.value = true
    }
}
