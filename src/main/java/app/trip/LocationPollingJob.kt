package app.trip

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.fuel.GeoPoint2
import app.fuel.SpbuInfo
import app.viewmodel.FuelViewModel
import kotlinx.coroutines.CoroutineScope

class LocationPollingJob(private val locationModel: SpbuInfo, private val viewModel: FuelViewModel, private val locationState: MutableState<GeoPoint2?>, private val lastUpdateTime: MutableLongState) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(100L)
        val lat = locationModel.lat
        val lng = locationModel.lon
        // A coordinate of exactly 0.0 on either axis counts as no location yet, so position,
        // timestamp and map center stay unchanged.
        if (lat != 0.0 && lng != 0.0) {
            locationState.value = GeoPoint2(lat, lng)
            lastUpdateTime.longValue = System.currentTimeMillis()
            viewModel.updateMapCenter(GeoPoint2(lat, lng), 16.5)
        }
    }
}
