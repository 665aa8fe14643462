/*
 * Gets the device's GPS point, names it by reverse geocoding and stores it as the route origin,
 * then clears the search and recomputes the route. Failures are written to the note and passed to
 * onError.
 */
package app.viewmodel

import android.content.Context
import app.fuel.GeoPoint2
import app.location2.LocationUtils

/**
 * Fetch lokasi GPS user dan lakukan reverse-geocoding.
 */
suspend fun loadLocationCoroutine(
  viewModel: FuelViewModel,
  context: Context,
  onLocation: (String, GeoPoint2) -> Unit,
  onError: (String) -> Unit
) {
  viewModel.isLocatingState.value = true
  try {
    val point = LocationUtils.getCurrentLocation(context)
    if (point == null) {
      val errMsg =
        "Tidak dapat mendeteksi lokasi GPS. Pastikan GPS aktif dan sinyal tersedia."
      viewModel.setNote(errMsg)
      onError(errMsg)
      return
    }

    // Reverse geocode melalui repositori rute
    val gpsName = viewModel.locationRepository.reverseGeocode(point.latitude, point.longitude) ?: "Lokasi Saat Ini"

    // The origin is set before computeRoute so that the route uses the new point.
    viewModel.originQueryState.value = gpsName
    viewModel.originPointState.value = point

    viewModel.clearSearch()
    viewModel.computeRoute()
    onLocation(gpsName, point)
  } catch (e: Exception) {
    viewModel.setNote("Gagal mendeteksi lokasi saat ini.")
    onError("Gagal mendeteksi lokasi saat ini.")
  } finally {
    // Lowers the flag on every exit, including the early return when there is no GPS fix.
    viewModel.isLocatingState.value = false
  }
}
