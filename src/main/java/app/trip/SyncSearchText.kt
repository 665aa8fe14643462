/*
 * Overwrites the field and label with the query whenever the field text has drifted from it; when
 * they already match, no state is written.
 */
package app.trip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class SyncSearchText(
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
