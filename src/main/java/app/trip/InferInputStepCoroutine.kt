/*
 * Collapses the sheet. Then, only if no step is selected, it moves to the first blank label among
 * origin, destination, vehicle and fuel. When all four are filled it falls back to ORIGIN. The
 * labels are star-typed states cast to String, so a non-String value throws a cast exception.
 */
package app.trip

import androidx.compose.runtime.MutableState

class InferInputStepCoroutine(
    val sheet: SheetStateHolder,
    val step: MutableState<ScreenContent>,
    val originLabel: MutableState<*>,
    val destinationLabel: MutableState<*>,
    val vehicleLabel: MutableState<*>,
    val fuelLabel: MutableState<*>
) {

    suspend operator fun invoke() {
        sheet.collapse()
        // With no step selected, pick the first field that is still blank
        if (step.value == ScreenContent.NONE) {
            step.value = when {
                (originLabel.value as String).isBlank() -> ScreenContent.ORIGIN
                (destinationLabel.value as String).isBlank() -> ScreenContent.DESTINATION
                (vehicleLabel.value as String).isBlank() -> ScreenContent.VEHICLE
                (fuelLabel.value as String).isBlank() -> ScreenContent.FUEL
                else -> ScreenContent.ORIGIN
            }
        }
    }
}
