package app.trip

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.viewmodel.MapMode
import app.viewmodel.FuelViewModel

/**
 * Sinkronisasi state focus ke UI elements (bottom sheet, panels, offset).
 */
class FocusStateSyncJob(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: FuelViewModel,
    private val sheet: SheetStateHolder,
    private val mapMode: MutableState<MapMode>,
    private val bottomSheetOffset: MutableFloatState,
    private val step: MutableState<ScreenContent>,
    private val previousMapMode: MutableState<MapMode>
) {
    fun sync() {
        if (mapMode.value != MapMode.NONE) {
            // FOCUS AKTIF: sheet turun ke peek, input panel sembunyi
            bottomSheetOffset.floatValue = 0f
            step.value = ScreenContent.NONE
            // With force = true, focus is dropped even if the focused element would keep it.
            focusManager.clearFocus(true)
            keyboardController?.hide()
            viewModel.clearSearch()
            sheet.state.value = SheetState.PEEK
        } else if (previousMapMode.value != MapMode.NONE && sheet.state.value == SheetState.PEEK) {
            // FOCUS SELESAI: sheet naik kembali ke compact jika masih peek
            bottomSheetOffset.floatValue = 0f
            // Runs once, on leaving focus, and only while the sheet is still PEEK, so a sheet
            // moved elsewhere in the meantime is left alone.
            sheet.state.value = SheetState.COMPACT
        }

        // Must stay last. The else branch reads the previous value, and updating it earlier would
        // hide the transition out of focus.
        previousMapMode.value = mapMode.value
    }
}
