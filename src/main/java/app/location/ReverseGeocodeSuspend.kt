/*
 * Builds a short place label for a coordinate by calling the configured Nominatim reverse endpoint
 * and picking fields from its JSON reply, returning null whenever no label can be formed.
 */
package app.location

import android.util.Log

import com.talvivik.app.data.remote.ServerSettings

import okhttp3.Request

import org.json.JSONObject

// Nominatim OpenStreetMap reverse geocoder
suspend fun reverseGeocode(lat: Double, lon: Double, client: LocationRepository): String? {
    val urlStr = "${ServerSettings.nominatimUrl}/reverse?lat=$lat&lon=$lon&format=json"
    try {
        val request = Request.Builder()
            .url(urlStr)
            .header("User-Agent", "SampleApp-Android-App/1.0 (contact: admin@sample.example)")
            .method("GET", null)
            .build()

        val response = client.httpClient.newCall(request).execute()
        // use closes the response on every exit path, including the early returns inside the
        // block.
        response.use { res ->
            if (res.isSuccessful) {
                val body = res.body?.string()
                if (body != null) {
                    val jsonObject = JSONObject(body)
                    val displayName = jsonObject.optString("display_name", "")
                    val nameStr = jsonObject.optString("name", "")
                    val address = jsonObject.optJSONObject("address")
                    val road = address?.optString("road")
                    // city takes the first non-blank of city, town and municipality; with no
                    // address object all three are null and city stays null.
                    val city = listOf("city", "town", "municipality").map { address?.optString(it) }.firstOrNull { !it.isNullOrBlank() }

                    val roadPart = if (road != null && !road.isBlank()) road else ""
                    // Preference order is road with city, then name with city, then display_name;
                    // for road Jalan A and town Samarinda the result is Jalan A, Samarinda.
                    if (roadPart.isNotEmpty() && city != null && !city.isBlank()) {
                        return "$roadPart, $city"
                    } else if (!nameStr.isBlank() && city != null && !city.isBlank()) {
                        return "$nameStr, $city"
                    } else if (!displayName.isBlank()) {
                        val segments = displayName.split(",")
                        // Only the first two comma-separated segments of display_name are kept.
                        return segments.take(2).joinToString(", ").trim()
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Network, HTTP and JSON errors are all logged here and fall through to the null return.
        Log.e("LocationRepository", "Error reverse geocoding: ${e.message}", e)
    }
    return null
}
