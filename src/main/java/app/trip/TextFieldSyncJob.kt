package app.trip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.fuel.VehicleModel

/**
 * Sinkronisasi teks pencarian kendaraan.
 */
class TextFieldSyncJob(
    private val selectedVehicle: MutableState<VehicleModel?>,
    private val vehicleTextFieldValue: MutableState<TextFieldValue>,
    private val selectedVehicleText: MutableState<String>
) {
    fun sync() {
        val currentText = selectedVehicle.value?.name ?: ""
        val currentFieldValue = vehicleTextFieldValue.value.annotatedString.text

        // Writes only on a mismatch, so an equal field keeps its selection; a null vehicle empties
        // the field.
        if (currentFieldValue != currentText) {
            // The caret goes to the end, e.g. a 5-character name gives TextRange(5, 5).
            vehicleTextFieldValue.value = TextFieldValue(
                text = currentText,
                selection = TextRange(currentText.length, currentText.length)
            )
            selectedVehicleText.value = currentText
        }
    }
}
