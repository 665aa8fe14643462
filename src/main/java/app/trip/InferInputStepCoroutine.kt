package app.trip

import androidx.compose.runtime.MutableState

/**
 * Collapses the sheet and then, if no step is chosen, selects the first blank field.
 */
class InferInputStepCoroutine(
    val viewModel: SheetStateHolder,
    val selectionState: MutableState<ScreenContent>,
    val originText: MutableState<*>,
    val destinationText: MutableState<*>,
    val vehicleText: MutableState<*>,
    val fuelText: MutableState<*>
) {

    suspend operator fun invoke() {
        viewModel.collapse();
        // With no step selected, pick the first field that is still blank
        if (selectionState.value == ScreenContent.NONE) {
            // If all four fields are filled, it falls back to ORIGIN. Each value must be a
            // non-null String, or the cast throws.
            selectionState.value = when {
                (originText.value as kotlin.String).isBlank() -> ScreenContent.ORIGIN
                (destinationText.value as kotlin.String).isBlank() -> ScreenContent.DESTINATION
                (vehicleText.value as kotlin.String).isBlank() -> ScreenContent.VEHICLE
                (fuelText.value as kotlin.String).isBlank() -> ScreenContent.FUEL
                else -> ScreenContent.ORIGIN
            }
        }
        return
    }
}
