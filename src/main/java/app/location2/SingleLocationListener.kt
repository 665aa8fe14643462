/*
 * Bridges a LocationListener callback to a waiting coroutine: the first location delivered
 * unregisters the listener and resumes the continuation with that location's coordinates.
 */
package app.location2

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import app.fuel.GeoPoint2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SingleLocationListener(
        private val manager: LocationManager,
        private val continuation: CancellableContinuation<GeoPoint2?>,
    ) : LocationListener {
        override fun onLocationChanged(location: Location) {
            // Unregistering before resuming stops later callbacks, and the isActive guard avoids
            // resuming a continuation that was already resumed, which would throw.
            try { manager.removeUpdates(this) } catch (_: Exception) {}
            if (continuation.isActive) continuation.resume(GeoPoint2(location.latitude, location.longitude))
        }
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }
