/*
 * Reports whether location permission is granted and whether location is switched on, and fetches
 * a best-effort current GeoPoint2. getCurrentLocation needs permission and at least one enabled
 * provider. It returns a cached fix under two minutes old; otherwise it waits up to 3.5 s for one
 * fresh fix from locationUpdateCoroutine, and falls back to the older cached fix or null if none
 * arrives.
 */
package app.location2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.fuel.GeoPoint2
import kotlinx.coroutines.withTimeoutOrNull

// ─── Location Utility ───────────────────────────────────────────────────────
object LocationUtils {

    fun hasLocationPermission(context: Context): Boolean {
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // Either grant passes, so callers cannot tell a coarse-only grant from fine access here.
        return fine || coarse
    }

    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                manager.isLocationEnabled
            } else {
                // Before API 28 there is no single switch, so location counts as on when either
                // provider is enabled.
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            }
        } catch (_: Exception) { false }
    }

    suspend fun getCurrentLocation(context: Context): GeoPoint2? {
        if (!hasLocationPermission(context)) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null

        val isGpsEnabled = try { manager.isProviderEnabled(LocationManager.GPS_PROVIDER) } catch (_: Exception) { false }
        val isNetEnabled = try { manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) } catch (_: Exception) { false }
        if (!isGpsEnabled && !isNetEnabled) return null

        // Fast path: last known location
        val lastGps = if (isGpsEnabled) try { manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) } catch (_: Exception) { null } else null
        val lastNet = if (isNetEnabled) try { manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) } catch (_: Exception) { null } else null

        var best = when {
            // When both providers have a cached fix, the one with the later timestamp wins,
            // regardless of accuracy.
            lastGps != null && lastNet != null -> if (lastGps.time > lastNet.time) lastGps else lastNet
            lastGps != null -> lastGps
            lastNet != null -> lastNet
            else -> null
        }

        val now = System.currentTimeMillis()
        // Example: a fix taken 90,000 ms ago is returned directly, while one 150,000 ms old falls
        // through to a fresh request.
        if (best != null && now - best.time < 120_000L) {
            return GeoPoint2(best.latitude, best.longitude)
        }

        // Fresh fix with timeout
        val timeoutMs = 3500L
        val fresh = withTimeoutOrNull(timeoutMs) {
            // GPS is requested whenever it is enabled, and the network provider is used only when
            // GPS is off.
            val useGps = isGpsEnabled
            locationUpdateCoroutine(useGps, manager)
        }
        return fresh ?: best?.let { GeoPoint2(it.latitude, it.longitude) }
    }
}
