/*
 * Turns one saved history entry into a plain no-argument action, so it can be passed wherever a
 * click callback is expected. Each call only writes FuelViewModel state. Kind 0 also launches
 * restoreRoute in the view model's scope.
 */
package app.trip

import androidx.lifecycle.viewModelScope
import app.fuel.FuelModel
import app.fuel.GeoPoint2
import app.fuel.HistoryModel
import app.fuel.VehicleModel
import app.viewmodel.FuelViewModel
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * kind 0 loads a saved trip back into the view model; any other kind selects the entry and sets
 * the delete-history dialog flag. A null viewModel makes both branches do nothing.
 */
class ResetStateAction(private val viewModel: FuelViewModel?, private val history: HistoryModel, private val kind: Int) : () -> Unit {
    override operator fun invoke() {
        when (this.kind) {
            0 -> {
                if (viewModel != null) {
                    // The three lookup jobs are cancelled before the query and point states are
                    // replaced, so none of them keeps running against the old queries.
                    viewModel.destinationJob?.cancel(cause = null)
                    viewModel.originJob?.cancel(cause = null)
                    viewModel.nearbyJob?.cancel(cause = null)
                    viewModel.destinationQueryState.value = history.destination
                    viewModel.originQueryState.value = history.origin
                    // The map center and zoom are reset to null; only the two points are taken
                    // from the entry.
                    viewModel.mapCenterPointState.value = null
                    viewModel.mapZoomState.value = null
                    val destinationPoint = GeoPoint2(history.destLat, history.destLng)
                    val originPoint = GeoPoint2(history.originLat, history.originLng)
                    viewModel.destinationPointState.value = destinationPoint
                    viewModel.originPointState.value = originPoint
                    // Fall back to a placeholder vehicle when the saved one no longer exists
                    val vehicle = viewModel.vehiclesFlow.value.firstOrNull { it.name.equals(history.vehicleName, ignoreCase = true) }
                        ?: VehicleModel("hist", history.vehicleName, "Mobil", BigDecimal("15.0"), false)
                    // Fall back to a fuel whose price is derived from the saved totals
                    val fuel = viewModel.fuelsFlow.value.firstOrNull { it.name.equals(history.fuelName, ignoreCase = true) }
                        ?: run {
                            val liters = history.totalLiters ?: BigDecimal.ZERO
                            // The price is totalCost divided by liters, rounded to whole units
                            // with half-up rounding. For example, 150000 over 12 gives 12500, and
                            // 100000 over 12.5 gives 8000. Null or zero liters falls back to
                            // 10000, which also avoids dividing by zero.
                            val price = if (liters > BigDecimal.ZERO) {
                                (history.totalCost ?: BigDecimal.ZERO).divide(liters, 0, RoundingMode.HALF_UP)
                            } else {
                                BigDecimal("10000")
                            }
                            FuelModel("hist", history.fuelName, price, null, null, false)
                        }
                    viewModel.selectedVehicleState.value = vehicle
                    viewModel.selectedFuelState.value = fuel
                    // restoreRoute is launched after the vehicle and fuel states are set, and it
                    // receives the same vehicle and fuel objects, including any fallback.
                    viewModel.viewModelScope.launch {
                        viewModel.restoreRoute(originPoint, destinationPoint, history, vehicle, fuel)
                    }
                }
            }
            else -> {
                // Safe calls make this branch do nothing when viewModel is null. The entry is
                // stored before the dialog flag is raised.
                viewModel?.selectedHistoryState?.value = history
                viewModel?.isDeleteHistoryOpenState?.value = true
            }
        }
    }
}
