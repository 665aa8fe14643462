package app.geocoding

import app.fuel.GeoPoint2
import app.location.LocationRepository
import app.location.searchLocations

/** Turns a place name into a point; its HTTP client also serves the routing calls. */
class PlaceGeocoder(private val places: LocationRepository = LocationRepository()) {
    val httpClient get() = places.httpClient

    /** The first place search hit for text; null when nothing matches. */
    suspend fun geocode(text: String, near: GeoPoint2): GeoPoint2? =
        searchLocations(text, places).firstOrNull()?.let { GeoPoint2(it.lat, it.lon) }
}
