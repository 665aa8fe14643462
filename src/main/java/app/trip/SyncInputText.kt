/*
 * Copies the query into the text field and label only when the field text differs, so a matching
 * field keeps the user's cursor and selection.
 */
package app.trip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class SyncInputText(
    private val fieldText: MutableState<TextFieldValue>,
    private val queryState: MutableState<String>,
    private val label: MutableState<String>
) {

    fun sync() {
        val currentText = fieldText.value.text
        if (currentText != queryState.value) {
            fieldText.value = TextFieldValue(
                text = queryState.value,
                selection = TextRange(queryState.value.length)
            )
            label.value = queryState.value
        }
    }
}
