package app.trip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.fuel.FuelModel

/**
 * Sinkronisasi teks field dengan data terpilih.
 */
class LocationTextSyncJob(
    private val data: MutableState<FuelModel?>,
    private val textFieldValue: MutableState<TextFieldValue>,
    private val currentText: MutableState<String>
) {
    fun sync() {
        val currentLocationText = data.value?.name ?: ""
        val currentFieldValue = textFieldValue.value.annotatedString.text

        // Skips the write when the texts already match, keeping the current selection; null data
        // clears the field to "".
        if (currentFieldValue != currentLocationText) {
            // The caret is placed at the end, e.g. a 7-character name yields TextRange(7, 7).
            textFieldValue.value = TextFieldValue(
                text = currentLocationText,
                selection = TextRange(currentLocationText.length, currentLocationText.length)
            )
            currentText.value = currentLocationText
        }
    }
}
