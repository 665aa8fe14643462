/*
 * Copies the selected fuel's name into the text field and its label, with the cursor placed at the
 * end; a null selection empties both.
 */
package app.trip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.fuel.FuelModel

/**
 * Sinkronisasi teks field dengan data terpilih.
 */
class LocationTextSyncJob(
    private val selectedFuel: MutableState<FuelModel?>,
    private val fuelText: MutableState<TextFieldValue>,
    private val fuelLabel: MutableState<String>
) {
    fun sync() {
        val name = selectedFuel.value?.name ?: ""
        val currentFieldValue = fuelText.value.annotatedString.text

        // Writing only on mismatch lets repeated sync calls leave matching text, cursor and label
        // untouched.
        if (currentFieldValue != name) {
            fuelText.value = TextFieldValue(
                text = name,
                selection = TextRange(name.length, name.length)
            )
            fuelLabel.value = name
        }
    }
}
