/*
 * Searches for places matching typed text, trying the configured Nominatim search endpoint first
 * and filtering LocationRepository.offlineLandmarks only when the online pass yields nothing.
 * Online failures are logged, never thrown; an empty live list, whether from an error, a
 * non-success reply or every item being filtered out, triggers the offline pass.
 */
package app.location

import android.util.Log

import app.fuel.LocationSearchResult

import com.talvivik.app.data.remote.ServerSettings

import okhttp3.Request

import java.net.URLEncoder

import org.json.JSONArray

// Suspending search location list, combining local Offline data and Online Nominatim search API
suspend fun searchLocations(
    query: String,
    client: LocationRepository,
): List<LocationSearchResult> {
    val trimmed = query.trim()
    // Text shorter than two characters after trimming returns an empty list without any network
    // call.
    if (trimmed.length < 2) return emptyList()

    // Expand common abbreviations
    val searchQuery = when (trimmed.lowercase()) {
        "polnes" -> "Politeknik Negeri Samarinda"
        "unmul" -> "Universitas Mulawarman"
        else -> trimmed
    }

    // If encoding throws, the unencoded query is used unchanged.
    val encodedQuery = try {
        URLEncoder.encode(searchQuery, "UTF-8")
    } catch (e: Exception) {
        searchQuery
    }

    // Nominatim search endpoint
    val urlStr = "${ServerSettings.nominatimUrl}/search?q=$encodedQuery&format=json&countrycodes=id&limit=10"
    val liveResults = mutableListOf<LocationSearchResult>()

    try {
        val request = Request.Builder()
            .url(urlStr)
            .header("User-Agent", "SampleApp-Android-App/1.0 (contact: admin@sample.example)")
            .method("GET", null)
            .build()

        val response = client.httpClient.newCall(request).execute()
        response.use { res ->
            if (res.isSuccessful) {
                val body = res.body?.string()
                if (!body.isNullOrBlank()) {
                    val jsonArray = JSONArray(body)
                    for (i in 0 until jsonArray.length()) {
                        val item = jsonArray.optJSONObject(i) ?: continue
                        val displayName = item.optString("display_name", "")
                        val nameStr = item.optString("name", "")
                        val latStr = item.optString("lat", "")
                        val lonStr = item.optString("lon", "")

                        // Unparseable coordinates become 0.0, and an item is kept only if
                        // display_name is non-blank and at least one coordinate is non-zero.
                        val latVal = latStr.toDoubleOrNull() ?: 0.0
                        val lonVal = lonStr.toDoubleOrNull() ?: 0.0

                        if (!displayName.isBlank() && (latVal != 0.0 || lonVal != 0.0)) {
                            // The short label is name when present, otherwise the first
                            // comma-separated segment of display_name.
                            val shortName = if (!nameStr.isBlank()) nameStr else {
                                displayName.split(",").firstOrNull()?.trim() ?: ""
                            }
                            liveResults.add(
                                LocationSearchResult(
                                    displayName = displayName,
                                    lat = latVal,
                                    lon = lonVal,
                                    name = shortName,
                                ),
                            )
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Items added before an exception stay in liveResults and are returned if there are any.
        Log.w("LocationRepository", "Tidak ada internet (Offline), beralih ke landmark offline.", e)
    }

    if (liveResults.isNotEmpty()) {
        Log.d("LocationRepository", "Online search for '$trimmed' returned ${liveResults.size} live items")
        return liveResults
    }

    // Fallback to offline landmarks when the online search gave no results
    val offlineFiltered = LocationRepository.offlineLandmarks.filter {
        // The offline match uses the trimmed text, not the expanded query, so unmul matches
        // landmarks containing unmul rather than Universitas Mulawarman.
        it.shortName.contains(trimmed, ignoreCase = true) ||
            it.displayName.contains(trimmed, ignoreCase = true)
    }
    Log.d("LocationRepository", "Offline fallback search for '$trimmed' returned ${offlineFiltered.size} offline items")
    return offlineFiltered
}
