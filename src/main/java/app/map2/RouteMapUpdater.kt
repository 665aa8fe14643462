package app.map2

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.fuel.GeoPoint2
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline

//objek osmdroid (polyline, marker, camera).
class RouteMapUpdater(
    val focusStamp: Long,
    val savedCenter: GeoPoint2?,
    val routeKey: String?,
    val originPoint: GeoPoint2?,
    val destinationPoint: GeoPoint2?,
    val routePoints: List<GeoPoint2>,
    val userPosition: GeoPoint2?,
    val nearbyStations: List<GeoPoint2>,
    val focusPoint: GeoPoint2?,
    val focusZoom: Double,
    val context: Context,
    val centerPoint: GeoPoint2?,
    val centerZoom: Double,
    val lastFocusStamp: MutableLongState,
    val fittedRouteKey: MutableState<String?>,
    val tapListener: State<(() -> Unit)?>,
    val originTitle: String?,
    val originIcon: Drawable?,
    val destinationTitle: String?,
    val destinationIcon: Drawable?,
    val userIcon: Drawable?,
    val stationIcon: Drawable?,
    val shouldCenterState: MutableState<Boolean>,
    val originPointState: MutableState<GeoPoint2?>,
    val destinationPointState: MutableState<GeoPoint2?>,
    val routePointsSizeState: MutableIntState,
) : (MapView) -> Unit {

    /**
     * Rebuilds every overlay on each call, then makes at most one camera move: recentering for a
     * new focusStamp takes priority over a one-time fit for a new route key.
     */
    override fun invoke(map: MapView) {
        // A focusStamp of 0 never recenters. A nonzero one recenters once, because it is stored in
        // lastFocusStamp below.
        val shouldFocus = focusStamp != 0L && focusStamp != lastFocusStamp.longValue

        // Fits only with no savedCenter, a route key different from the last fitted one, and at least
        // one endpoint.
        val shouldFit = savedCenter == null &&
                routeKey != fittedRouteKey.value &&
                (originPoint != null || destinationPoint != null)

        // 4. Buat semua Overlay Layers
        val originLat = originPoint?.latitude
        val originLon = originPoint?.longitude
        val destLat = destinationPoint?.latitude
        val destLon = destinationPoint?.longitude

        // Hapus semua Overlay lama
        map.overlays.clear()

        // The events overlay goes in before any line or marker, so it is first in the list.
        if (tapListener.value != null) {
            val eventsOverlay = MapEventsOverlay(object : MapEventsReceiver {
                // A single tap runs the latest listener; long presses are left to the map.
                override fun singleTapConfirmedHelper(p: GeoPoint?): Boolean {
                    tapListener.value?.invoke()
                    return true
                }

                override fun longPressHelper(p: GeoPoint?): Boolean = false
            })
            map.overlays.add(eventsOverlay)
        }

        // --- Gambar Rute Lengkap (Polyline) ---
        if (routePoints.isNotEmpty()) {
            val geoPoints = routePoints.map { GeoPoint(it.latitude, it.longitude) }

            // Gaya Glow (Luar)
            val routePolylineGlow = Polyline(map).apply {
                setPoints(geoPoints)
                outlinePaint.color = Color.parseColor("#407542EF")
                outlinePaint.strokeWidth = 20f
                outlinePaint.strokeCap = Paint.Cap.ROUND
            }
            // Gaya Garis Utama (Dalam)
            val routePolyline = Polyline(map).apply {
                setPoints(geoPoints)
                outlinePaint.color = Color.parseColor("#7542EF")
                outlinePaint.strokeWidth = 8f
                outlinePaint.strokeCap = Paint.Cap.ROUND
            }
            map.overlays.add(routePolylineGlow)
            map.overlays.add(routePolyline)
        }


        // --- Gambar Marker Lokasi Awal ---
        if (originPoint != null) {
            map.overlays.add(
                Marker(map).apply {
                    // Safe to force because originPoint was checked non-null above; the same holds
                    // for the destination.
                    position = GeoPoint(originLat!!, originLon!!)
                    setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                    title = originTitle ?: "Lokasi Asal"
                    icon = originIcon
                }
            )
        }

        // --- Gambar Marker Tujuan ---
        if (destinationPoint != null) {
            map.overlays.add(
                Marker(map).apply {
                    position = GeoPoint(destLat!!, destLon!!)
                    setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                    title = destinationTitle ?: "Lokasi Tujuan"
                    icon = destinationIcon
                }
            )
        }

        // --- Gambar Marker Lokasi Saat Ini ---
        if (userPosition != null) {
            map.overlays.add(
                Marker(map).apply {
                    position = GeoPoint(userPosition.latitude, userPosition.longitude)
                    setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
                    title = "Lokasi Anda Saat Ini"
                    icon = userIcon
                }
            )
        }

        // --- Gambar Marker SPBU Terdekat ---
        nearbyStations.forEach { station ->
            map.overlays.add(
                Marker(map).apply {
                    position = GeoPoint(station.latitude, station.longitude)
                    setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
                    title = "SPBU Terdekat"
                    icon = stationIcon
                }
            )
        }

        // 5. Logika Kontrol Kamera
        if (shouldFocus) {
            // Stored before focusing, so a repeat call with the same focusStamp does not recenter
            // even when there is no point to focus.
            lastFocusStamp.longValue = focusStamp
            // focusPoint wins over userPosition. With neither, the focusStamp is still used up and
            // the camera stays where it is.
            val pointToFocus = focusPoint ?: userPosition
            if (pointToFocus != null) {
                val targetPoint = GeoPoint(pointToFocus.latitude, pointToFocus.longitude)
                map.controller.setZoom(focusZoom)
                map.controller.animateTo(targetPoint)
            }

        } else if (shouldFit) { // HANYA JALANKAN JIKA BARU ADA ORIGIN DAN SIAP ZOOM
            // Recorded before zooming, so a later call with the same route key does not fit again.
            fittedRouteKey.value = routeKey // Tandai judul ini sudah disetel
            if (originPoint != null && destinationPoint != null) {

                // Buat daftar semua titik yang perlu dicakup
                val pointsToZoom = mutableListOf<GeoPoint>()

                // Konversi titik rute lalu tambahkan
                if (routePoints.isNotEmpty()) {
                    pointsToZoom.addAll(routePoints.map { GeoPoint(it.latitude, it.longitude) })
                }

                // Tambahkan titik Origin & Destination
                pointsToZoom.add(GeoPoint(originPoint.latitude, originPoint.longitude))
                pointsToZoom.add(GeoPoint(destinationPoint.latitude, destinationPoint.longitude))

                // Hitung Bounding Box secara manual (Min Lat/Lon dan Max Lat/Lon)
                var minLat = Double.MAX_VALUE
                var maxLat = -Double.MAX_VALUE
                var minLon = Double.MAX_VALUE
                var maxLon = -Double.MAX_VALUE

                // pointsToZoom always holds at least origin and destination, so all four bounds
                // end up finite.
                pointsToZoom.forEach { point ->
                    minLat = minOf(minLat, point.latitude)
                    maxLat = maxOf(maxLat, point.latitude)
                    minLon = minOf(minLon, point.longitude)
                    maxLon = maxOf(maxLon, point.longitude)
                }

                // Tambahkan Padding Manual ke Region, dengan rentang minimum
                val MIN_ZOOM_BOX_SPAN = 0.02

                val latSpan = maxLat - minLat
                // Spans are raised to at least 0.02 degrees so close or identical points still
                // give a usable box.
                val finalLatSpan = if (latSpan < MIN_ZOOM_BOX_SPAN) MIN_ZOOM_BOX_SPAN else latSpan

                val lonSpan = maxLon - minLon
                val finalLonSpan = if (lonSpan < MIN_ZOOM_BOX_SPAN) MIN_ZOOM_BOX_SPAN else lonSpan

                // Adds 22% of the span on each side; e.g. a 0.1-degree span gains 0.022 per side,
                // 0.144 in total.
                val latPadding = finalLatSpan * 0.22
                val lonPadding = finalLonSpan * 0.22

                val region = BoundingBox(
                    maxLat + latPadding,
                    maxLon + lonPadding,
                    minLat - latPadding,
                    minLon - lonPadding
                )

                // 50 dp in pixels, e.g. 100 px at density 2.0. The fit is posted to the view's
                // queue rather than applied directly.
                val mapViewPixelPadding = (50 * context.resources.displayMetrics.density).toInt()

                // Set kamera untuk melihat semua titik penting
                map.post(
                    ZoomToBoundsTask(
                        map,
                        region,
                        mapViewPixelPadding,
                        originPoint,
                        destinationPoint
                    )
                )
            } else {
                // Jika hanya Origin atau Destination
                if (originPoint != null) {
                    val targetPoint = GeoPoint(originLat!!, originLon!!)
                    // A single endpoint uses a fixed zoom of 17.5 instead of a fitted box.
                    map.controller.setZoom(17.5)
                    map.controller.animateTo(targetPoint)
                } else if (destinationPoint != null) {
                    val targetPoint = GeoPoint(destLat!!, destLon!!)
                    map.controller.setZoom(17.5)
                    map.controller.animateTo(targetPoint)
                } else if (shouldCenterState.value) {
                    // Centering Awal Manual (jika shouldCenterState bernilai true)
                    val centerLat = centerPoint!!.latitude
                    // Reached only when shouldCenterState is true, and centerPoint must then be
                    // non-null because the line above forces it.
                    val centerLon = centerPoint.longitude
                    map.controller.setCenter(GeoPoint(centerLat, centerLon))
                    map.controller.setZoom(centerZoom)
                }
            }
        }

        // 6. Update State Kotlin
        originPointState.value = originPoint
        destinationPointState.value = destinationPoint
        routePointsSizeState.intValue = routePoints.size
        // Cleared on every call, so the manual centering runs at most once per time the flag is
        // set.
        shouldCenterState.value = false

        // Forces a redraw after the overlay list was replaced.
        map.invalidate()
    }
}
