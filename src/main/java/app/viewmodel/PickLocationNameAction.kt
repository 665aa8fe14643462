/*
 * Names a map-picked point via reverse geocoding, stores it on the side being picked, recomputes
 * the route and exits map mode.
 */
package app.viewmodel

import app.fuel.GeoPoint2
import app.location.reverseGeocode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PickLocationNameAction(
    private val viewModel: FuelViewModel,
    private val coords: GeoPoint2,
    private val pickMode: MapMode
) {
    suspend operator fun invoke() {
        // An exception or a null name both fall back to a fixed label chosen by pickMode.
        val name = try {
            withContext(Dispatchers.IO) { reverseGeocode(coords.lat, coords.lon, viewModel.locationRepository) }
        } catch (e: Exception) {
            null
        } ?: if (pickMode == MapMode.ORIGIN) "Lokasi Asal Dipilih" else "Lokasi Tujuan Dipilih"

        // The side follows the current mode, not pickMode; in any other mode nothing is stored,
        // but mode reset and note still happen.
        when (viewModel.mapModeState.value) {
            MapMode.ORIGIN -> {
                viewModel.originQueryState.value = name
                viewModel.originPointState.value = coords
                viewModel.computeRoute()
            }

            MapMode.DESTINATION -> {
                viewModel.destinationQueryState.value = name
                viewModel.destinationPointState.value = coords
                viewModel.computeRoute()
            }

            else -> Unit
        }
        viewModel.mapModeState.value = MapMode.NONE
        viewModel.setNote("Lokasi berhasil dipilih!")
    }
}
