/*
 * Focuses the map on one station once, after a 100 ms pause. It sets the shared focus point and a
 * fresh timestamp, then asks the view model to centre the map there at zoom 16.5.
 */
package app.trip

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.fuel.GeoPoint2
import app.fuel.SpbuInfo
import app.viewmodel.FuelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LocationPollingJob(private val station: SpbuInfo, private val viewModel: FuelViewModel, private val focusPoint: MutableState<GeoPoint2?>, private val focusStamp: MutableLongState) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(100L)
        val lat = station.lat
        val lng = station.lon
        // A coordinate of exactly 0.0 on either axis counts as missing, so nothing is focused or
        // moved.
        if (lat != 0.0 && lng != 0.0) {
            focusPoint.value = GeoPoint2(lat, lng)
            focusStamp.longValue = System.currentTimeMillis()
            viewModel.updateMapCenter(GeoPoint2(lat, lng), 16.5)
        }
    }
}
