/*
 * Packs four form and navigation actions into one no-argument callable. Each constructor fixes a
 * kind code and spreads its arguments over the same five untyped slots, and invoke casts them back
 * by kind. Kind 0 handles back presses, 1 submits the fuel form, 2 submits the vehicle form, and
 * any other kind applies a picked vehicle type option. Each kind uses the slots differently, so a
 * change to a constructor must be matched in its branch of invoke.
 */
package app.trip

import androidx.compose.runtime.MutableState
import app.fuel.FuelModel
import app.location2.VehicleTypes
import app.util.ComposeHelpers
import app.viewmodel.FuelViewModel
import app.viewmodel.MapMode
import java.math.BigDecimal

/**
 * A slot of the wrong type fails with a ClassCastException only when invoke reaches its cast, not
 * at construction.
 */
@Suppress("UNCHECKED_CAST")
class FormActions private constructor(
    private val kind: Int,
    private val state: MutableState<*>,
    private val payload: Any?,
    private val argument: Any?,
    private val action: Any?,
    private val target: Any?
) : () -> Unit {

    /**
     * Kind 3 puts the picked option in payload, the current field text in argument, the change
     * callback in action and the custom-type flag in target.
     */
    constructor(
        showOptionsState: MutableState<Boolean>,
        customTypeState: MutableState<Boolean>,
        option: String,
        currentValue: String,
        onValueChange: (String) -> Unit
    ) : this(3, showOptionsState, option, currentValue, onValueChange, customTypeState)

    /**
     * Kind 1 puts the name in state, the edited fuel in payload, the submit callback in argument,
     * the price text in action and the error text in target.
     */
    constructor(
        fuel: FuelModel?,
        onSubmit: (String, String, BigDecimal) -> Unit,
        nameState: MutableState<String>,
        priceState: MutableState<String>,
        errorState: MutableState<String?>
    ) : this(1, nameState, fuel, onSubmit, priceState, errorState)

    /**
     * Kind 0 stores sheetState as a plain value, so invoke sees the sheet state from when this
     * instance was built, not the current one.
     */
    constructor(
        viewModel: FuelViewModel,
        onCollapseSheet: () -> Unit,
        sheetState: SheetState,
        onNavigateBack: () -> Unit,
        mapModeState: MutableState<MapMode>
    ) : this(0, mapModeState, viewModel, onCollapseSheet, onNavigateBack, sheetState)

    /**
     * Kind 2 puts the submit callback in payload, the vehicle type text in argument and the
     * efficiency text in action.
     */
    constructor(
        onSubmit: (String, String, BigDecimal) -> Unit,
        nameState: MutableState<String>,
        vehicleTypeState: MutableState<String>,
        efficiencyState: MutableState<String>,
        errorState: MutableState<String?>
    ) : this(2, nameState, onSubmit, vehicleTypeState, efficiencyState, errorState)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Back handling: leave map mode, collapse the sheet, or navigate back
                val onCollapseSheet = argument as () -> Unit
                // An active map mode is reset before the sheet is collapsed, so one back press
                // leaves map mode and collapses the sheet together.
                if (state.value != MapMode.NONE) {
                    (payload as FuelViewModel).resetMapMode()
                    onCollapseSheet()
                } else {
                    (target as SheetState).let {
                        // PEEK and EXPANDED only collapse; any other sheet state, such as COMPACT,
                        // runs the back callback.
                        if (it == SheetState.PEEK) {
                            onCollapseSheet()
                        } else if (it == SheetState.EXPANDED) {
                            onCollapseSheet()
                        } else {
                            (action as () -> Unit)()
                        }
                    }
                }
            }

            1 -> {
                // Fuel form submit
                val name = (state.value as String).trim()
                val numeric = (action as MutableState<String>).value.trim()
                val amount = if (numeric.isNotEmpty()) {
                    // Every non-digit is dropped, so "12.500" becomes 12500 and "1,5" becomes 15;
                    // text without any digit gives null and shows the error.
                    val digits = numeric.filter { it.isDigit() }
                    if (digits.isNotEmpty()) digits.toBigDecimal() else null
                } else null

                // A blank id counts the same as no fuel.
                val fuelId = (payload as FuelModel?)?.id?.ifBlank { null }
                val errorState = target as MutableState<String?>

                // With valid input but no fuel id, nothing is called and any earlier error message
                // stays shown.
                if (name.isEmpty() || amount == null || amount <= BigDecimal.ZERO) {
                    errorState.value = "Harap isi nama dan nilai angka yang valid"
                } else if (fuelId != null) {
                    errorState.value = null
                    (argument as (String, String, BigDecimal) -> Unit)(fuelId, name, amount)
                }
            }

            2 -> {
                // Vehicle form submit
                val name = (state.value as String).trim()
                val vehicleTypeLabel = (argument as MutableState<String>).value.trim()
                // A null parse result is rejected just like zero or a negative efficiency.
                val efficiency = ComposeHelpers.parseDecimalInput((action as MutableState<String>).value)
                val errorState = target as MutableState<String?>

                if (name.isEmpty() || vehicleTypeLabel.isEmpty() || efficiency == null || efficiency <= BigDecimal.ZERO) {
                    errorState.value =
                        "Harap isi nama, jenis kendaraan, dan angka yang valid"
                } else {
                    errorState.value = null
                    // The callback receives the normalized type code, not the label as typed or
                    // picked.
                    val vehicleTypeCode =
                        VehicleTypes.normalizeVehicleType(vehicleTypeLabel)
                    (payload as (String, String, BigDecimal) -> Unit)(name, vehicleTypeCode, efficiency)
                }
            }

            else -> {
                // Vehicle type option picked
                (state as MutableState<Boolean>).value = false
                val option = payload as String
                val customTypeState = target as MutableState<Boolean>
                val callback = action as (String) -> Unit
                // "Lainnya" turns on custom entry and clears the field only when it still holds a
                // known type, so custom text typed earlier is kept; any other option turns custom
                // entry off and becomes the value.
                if (option == "Lainnya") {
                    customTypeState.value = true
                    if (VehicleTypes.isKnownVehicleType(argument as String)) {
                        callback("")
                    }
                } else {
                    customTypeState.value = false
                    callback(option)
                }
            }
        }
    }
}
