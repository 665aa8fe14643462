/*
 * Dispatches one of six sheet and map actions on kind, with each action's inputs held in three
 * untyped slots whose meaning depends on kind. Only kind 4 has a typed constructor, so callers of
 * every other kind must place values in the slots that invoke casts them back from. The actions
 * pick a point in the current map mode, leave map mode or navigate back, open a vehicle or fuel
 * edit dialog, collapse the sheet, or open a fuel station in a maps app.
 */
package app.trip

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import app.fuel.FuelModel
import app.fuel.GeoPoint2
import app.fuel.SpbuInfo
import app.fuel.VehicleModel
import app.viewmodel.FuelViewModel
import app.viewmodel.MapMode
import kotlinx.coroutines.launch

/**
 * Any kind outside 0 to 4 runs the station-opening branch.
 */
@Suppress("UNCHECKED_CAST")
class SheetActions(
    private val target: Any?,
    private val stateHolder: Any?,
    private val selector: Any?,
    private val kind: Int
) : () -> Unit {

    /**
     * sheetOffset goes to target, targetSheetState to stateHolder and sheetState to selector; kind
     * 4 reads selector and writes the other two.
     */
    constructor(
        sheetState: MutableState<SheetState>,
        sheetOffset: MutableFloatState,
        targetSheetState: MutableState<SheetState>
    ) : this(sheetOffset, targetSheetState, sheetState, 4)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Plans a route from the selected point, or from a fixed fallback point
                val position = (selector as MutableState<GeoPoint2?>).value ?: GeoPoint2(-0.5021, 117.1536)
                val viewModel = target as FuelViewModel
                val mode = viewModel.mapModeState.value
                if (mode != MapMode.NONE) {
                    // pickPoint runs in viewModelScope, so it ends when the view model
                    // is cleared.
                    viewModel.viewModelScope.launch {
                        // mode was read before launch, so the mode current at the tap is passed
                        // even if it changes before the coroutine runs.
                        viewModel.pickPoint(position, mode)
                    }
                }
            }

            1 -> {
                // Leaves the map mode first, otherwise navigates back
                val mode = (selector as MutableState<MapMode>).value
                if (mode != MapMode.NONE) {
                    (target as FuelViewModel).resetMapMode()
                } else {
                    val onNavigateBack = stateHolder as () -> Unit
                    onNavigateBack()
                }
            }

            // With a view model, the vehicle is selected and its edit dialog opened. Without one,
            // only its name is passed to the selector callback.
            2 -> {
                // The vehicle comes from stateHolder, the optional view model from target and the
                // name callback from selector.
                val vehicle = stateHolder as VehicleModel
                val viewModel = target as FuelViewModel?
                if (viewModel != null) {
                    viewModel.editedVehicleState.value = vehicle
                    viewModel.isEditVehicleOpenState.value = true
                } else {
                    (selector as (String) -> Unit)(vehicle.name)
                }
            }

            3 -> {
                // Mirrors kind 2, with the fuel's edit state and dialog flag instead of the
                // vehicle's.
                val fuel = stateHolder as FuelModel
                val viewModel = target as FuelViewModel?
                if (viewModel != null) {
                    viewModel.editedFuelState.value = fuel
                    viewModel.isEditFuelOpenState.value = true
                } else {
                    (selector as (String) -> Unit)(fuel.name)
                }
            }

            // Nothing happens unless selector is EXPANDED; then the offset resets to 0 and COMPACT
            // is written to the other sheet state.
            4 -> {
                // Collapses an expanded sheet
                if ((selector as MutableState<SheetState>).value == SheetState.EXPANDED) {
                    (target as MutableFloatState).floatValue = 0f
                    (stateHolder as MutableState<SheetState>).value = SheetState.COMPACT
                }
            }

            else -> {
                // Opens the station in Google Maps, falling back to the web search
                val context = stateHolder as Context
                (selector as MutableState<SpbuInfo?>).value = null
                val spbu = target as SpbuInfo
                // If either coordinate is exactly 0.0, nothing opens, yet the selection above has
                // already been cleared.
                if (spbu.lat != 0.0 && spbu.lon != 0.0) {
                    // Uri.encode escapes the name so spaces or "&" cannot break the query; for lat
                    // -1.2 and lon 116.8 the URI begins "geo:-1.2,116.8?q=".
                    val uri =
                        "geo:${spbu.lat},${spbu.lon}?q=${Uri.encode(spbu.name)}".toUri()
                    // setPackage limits the intent to the Maps app; when that app is missing,
                    // startActivity throws and the catch opens the web search URL instead.
                    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                        setPackage("com.google.android.apps.maps")
                    }
                    try {
                        context.startActivity(intent)
                    } catch (_: Exception) {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                "https://www.google.com/maps/search/?api=1&query=${spbu.lat},${spbu.lon}".toUri()
                            )
                        )
                    }
                }
            }
        }
    }
}
