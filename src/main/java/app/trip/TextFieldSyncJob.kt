/*
 * Copies the selected vehicle's name into the search field and its label, with the cursor placed
 * at the end; a null selection empties both.
 */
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
    private val vehicleText: MutableState<TextFieldValue>,
    private val vehicleLabel: MutableState<String>
) {
    fun sync() {
        val name = selectedVehicle.value?.name ?: ""
        val currentFieldValue = vehicleText.value.annotatedString.text

        // Writing only on mismatch lets repeated sync calls leave matching text, cursor and label
        // untouched.
        if (currentFieldValue != name) {
            vehicleText.value = TextFieldValue(
                text = name,
                selection = TextRange(name.length, name.length)
            )
            vehicleLabel.value = name
        }
    }
}
