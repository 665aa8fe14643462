/*
 * Keeps one OkHttpClient per instance with an 8 second connect and 10 second read timeout, a
 * suspend reverse lookup that hands the coordinates and this instance to the package-level
 * reverseGeocode function, and a fixed list of named places shared through the companion object.
 */
package app.location

import app.fuel.LocationSearchResult
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** Place search and reverse geocoding over Nominatim, with landmarks for when it is unreachable. */
class LocationRepository {
    /**
     * PlaceGeocoder exposes this client, so FindRouteSuspend's routing request runs under the same
     * timeouts: a stalled connect fails after 8 seconds, a stalled read after 10.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * Whatever the package-level function returns, including null, comes back unchanged.
     */
    suspend fun reverseGeocode(lat: Double, lon: Double): String? = reverseGeocode(lat, lon, this)

    companion object {
        // Each entry gives a full label, then latitude and longitude in degrees, then a short
        // name; being in the companion object, the list is shared by every instance.
        val offlineLandmarks: List<LocationSearchResult> = listOf(
            LocationSearchResult("Politeknik Negeri Samarinda, Jalan Ciptomangunkusumo, Samarinda", -0.5365, 117.1285, "Politeknik Negeri Samarinda"),
            LocationSearchResult("Universitas Mulawarman, Jalan Kuaro, Samarinda", -0.468889, 117.156111, "Universitas Mulawarman"),
            LocationSearchResult("Big Mall, Jalan Untung Suropati, Samarinda", -0.520556, 117.120556, "Big Mall"),
            LocationSearchResult("Jembatan Mahakam, Samarinda", -0.518889, 117.128611, "Jembatan Mahakam"),
            LocationSearchResult("Samarinda, Kalimantan Timur", -0.502106, 117.153709, "Samarinda"),
            LocationSearchResult("Samarinda Seberang, Samarinda", -0.525, 117.123, "Samarinda Seberang"),
            LocationSearchResult("Balikpapan, Kalimantan Timur", -1.265386, 116.8312, "Balikpapan"),
            LocationSearchResult("Balikpapan Superblock, Jalan Jenderal Sudirman, Balikpapan", -1.278333, 116.858333, "Balikpapan Superblock"),
            LocationSearchResult("Pantai Manggar, Balikpapan", -1.218889, 116.981944, "Pantai Manggar"),
            LocationSearchResult("Bandara Sepinggan, Balikpapan", -1.268333, 116.894444, "Bandara Sepinggan"),
            LocationSearchResult("Bontang, Kalimantan Timur", 0.133333, 117.5, "Bontang"),
            LocationSearchResult("Tenggarong, Kutai Kartanegara", -0.416667, 116.983333, "Tenggarong"),
            LocationSearchResult("Penajam, Penajam Paser Utara", -1.328333, 116.758333, "Penajam")
        )
    }
}
