package app.trip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class SyncSearchText(
    private val sourceState: MutableState<TextFieldValue>,
    private val queryState: MutableState<String>,
    private val targetState: MutableState<String>
) {

    /**
     * Copies the query into the field only when the text differs, with the cursor placed at the
     * end. Equal text leaves the current selection alone.
     */
    fun invokeSuspend() {
        val currentText = sourceState.value.text
        if (currentText != queryState.value) {
            sourceState.value = TextFieldValue(
                text = queryState.value,
                selection = TextRange(queryState.value.length)
            )
            targetState.value = queryState.value
        }
    }
}
