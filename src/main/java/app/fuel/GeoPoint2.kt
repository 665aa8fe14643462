package app.fuel

/**
 * A latitude/longitude pair in degrees. Map code reads it as latitude/longitude, the rest as
 * lat/lon.
 */
data class GeoPoint2(@JvmField val latitude: Double = 0.0, @JvmField val longitude: Double = 0.0) {
    val lat: Double get() = latitude
    val lon: Double get() = longitude
}
