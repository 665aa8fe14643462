package app.trip

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.ui.AppScreenUtils
import app.viewmodel.MapMode
import app.viewmodel.FuelViewModel

/**
 * Sinkronisasi state focus ke UI elements (bottom sheet, panels, offset).
 */
class FocusStateSyncJob(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: FuelViewModel,
    private val sheetStore: SheetStateHolder,
    private val focusState: MutableState<MapMode>,
    private val bottomSheetOffset: MutableFloatState,
    private val focusVisibility: MutableState<ScreenContent>,
    private val previousFocusState: MutableState<MapMode>
) {
    fun sync() {
        if (focusState.value != MapMode.NONE) {
            // FOCUS AKTIF: sheet turun ke peek, input panel sembunyi
            AppScreenUtils.updateOffset(bottomSheetOffset, 0f)
            focusVisibility.value = ScreenContent.NONE
            // With force = true, focus is dropped even if the focused element would keep it.
            focusManager.clearFocus(true)
            keyboardController?.hide()
            viewModel.clearSearch()
            sheetStore.state.value = SheetState.PEEK
        } else if (previousFocusState.value != MapMode.NONE && sheetStore.state.value == SheetState.PEEK) {
            // FOCUS SELESAI: sheet naik kembali ke compact jika masih peek
            AppScreenUtils.updateOffset(bottomSheetOffset, 0f)
            // Runs once, on leaving focus, and only while the sheet is still PEEK, so a sheet
            // moved elsewhere in the meantime is left alone.
            sheetStore.state.value = SheetState.COMPACT
        }

        // Must stay last. The else branch reads the previous value, and updating it earlier would
        // hide the transition out of focus.
        previousFocusState.value = focusState.value
    }
}
