package app.location2

import android.location.LocationManager
import android.os.Looper
import app.fuel.GeoPoint2
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Requests a single location update from the given [LocationManager] using [useGps]/network
 * and suspends until a result arrives or fails.
 */
 internal suspend fun locationUpdateCoroutine(
    useGps: Boolean,
    locationManager: LocationManager
): GeoPoint2? = suspendCancellableCoroutine { continuation ->
    val listener = SingleLocationListener(locationManager, continuation)
    val provider = if (useGps) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER

    try {
        // Callbacks are delivered on the main looper, so the calling thread needs no Looper.
        locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper())
        // Cancellation, such as a caller's timeout, unregisters the listener.
        continuation.invokeOnCancellation {
            try { locationManager.removeUpdates(listener) } catch (_: Exception) {}
        }
    } catch (_: Exception) {
        // A failed registration yields null instead of throwing.
        if (continuation.isActive) continuation.resume(null)
    }
}
