/*
 * Finds up to five fuel stations near a point by trying an Overpass query, then a bounded
 * Nominatim search, then a fixed list held in code, and returns the first non-empty result. Each
 * source turns coordinates into SpbuInfo paired with a distance in km, sorts by that distance and
 * keeps five. The companion helpers are shared by all sources: detectBrand guesses a brand from
 * text, formatDistance renders the km value, and parseOverpassResponse turns Overpass JSON into
 * pairs. selectNearestStations works on its own, spreading picks over a sequence of sample points
 * after dropping near-duplicates. Both network calls go through the one shared client and block
 * the calling thread.
 */
package app.evdador

import android.util.Log
import app.fuel.GeoPoint2
import app.fuel.SpbuInfo
import app.geo.DistanceUtils
import com.talvivik.app.data.remote.ServerSettings
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Repository for finding nearby gas stations using OpenStreetMap data.
 */
class SpbuRepository {
    /**
     * The timeouts limit how long each of the two network attempts can stall before the next
     * source is tried.
     */
    internal val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * Fuel stations near one point: Overpass first, then Nominatim, then the local list. Errors
     * never escape, and an empty result moves on to the next source.
     */
    fun findNearbySpbu(point: GeoPoint2): List<SpbuInfo> {
        // In Overpass QL this asks for JSON output, sets a 10 s server-side limit and wraps the
        // clause from FuelQueryFunction(0) in a union; "out center 15" returns at most 15 elements
        // and gives ways a computed center.
        val query = "[out:json][timeout:10];(\n${FuelQueryFunction(0).invoke(point)}\n);out center 15;"
        // The query travels as the form field "data" of a POST to the interpreter endpoint.
        val request = Request.Builder()
            .url("${ServerSettings.overpassUrl}/api/interpreter")
            .header("User-Agent", "FuelFinder-Android-App/1.0 (contact: info@fuelfinder.example)")
            .post(FormBody.Builder().add("data", query).build())
            .build()
        try {
            // use closes the response on every path, including the early return inside the block.
            client.newCall(request).execute().use { response ->
                val body = response.body
                // The body is read only once; malformed JSON makes the parser throw, and the catch
                // below turns that into a move to Nominatim.
                if (response.isSuccessful && body != null) {
                    // Keep only the five nearest stations
                    val nearest = parseOverpassResponse(body.string(), point).sortedBy { it.second }.take(5).map { it.first }
                    Log.i("SpbuRepository", "Overpass API sukses menemukan ${nearest.size} SPBU terdekat")
                    // An empty parse is handled like a failed status: control falls through to the
                    // Nominatim step instead of returning.
                    if (nearest.isNotEmpty()) return nearest
                } else {
                    Log.w("SpbuRepository", "Overpass API gagal dengan HTTP ${response.code}: ${response.message}")
                }
            }
        } catch (e: Exception) {
            // Timeouts, I/O errors and JSON errors all end up here and are only logged.
            Log.e("SpbuRepository", "Overpass API call error: ${e.message}")
        }
        // Fall back to Nominatim, then to the local station list
        Log.w("SpbuRepository", "Overpass API kosong/tidak merespons, beralih ke OpenStreetMap Nominatim...")
        val fromNominatim = tryNominatimFallback(point)
        if (fromNominatim.isNotEmpty()) return fromNominatim
        Log.w("SpbuRepository", "Nominatim juga kosong, menggunakan data SPBU lokal terdekat...")
        return buildFallbackStations(point)
    }

    fun tryNominatimFallback(point: GeoPoint2): List<SpbuInfo> {
        // Longitude degrees shrink away from the equator, so the box is narrower east–west than
        // north–south at higher latitudes.
        val boxSpan = 0.045 // Roughly 5km radius (approx 10km box span)
        val left = point.lon - boxSpan
        val top = point.lat + boxSpan
        val right = point.lon + boxSpan
        val bottom = point.lat - boxSpan

        // viewbox is given as left,top,right,bottom, and bounded=1 keeps results inside it; for a
        // point at latitude -0.5 the top and bottom are about -0.455 and -0.545. limit=10 caps the
        // reply before the local sort keeps five.
        val url = "${ServerSettings.nominatimUrl}/search?amenity=fuel&format=json&addressdetails=1&limit=10" +
                "&viewbox=$left,$top,$right,$bottom&bounded=1"

        val request = Request.Builder()
            .url(url)
            .header("User-Agent", "TalviVik-Android-App/1.0 (contact: support@fuelfinder.example)")
            .get()
            .build()

        try {
            val response = client.newCall(request).execute()
            response.use { resp ->
                if (!resp.isSuccessful) return emptyList()
                val body = resp.body?.string() ?: return emptyList()
                val stationsList = mutableListOf<Pair<SpbuInfo, Double>>()

                // Nominatim replies with a top-level array; any other shape throws from jsonArray
                // and is caught below as an empty result.
                val rootArray = Json.decodeFromString(JsonElement.serializer(), body).jsonArray

                for (element in rootArray) {
                    val stationObj = element.jsonObject
                    // Nominatim sends lat and lon as strings, so entries with a missing or
                    // unparsable value are skipped.
                    val latStr = stationObj["lat"]?.jsonPrimitive?.content ?: continue
                    val sLat = latStr.toDoubleOrNull() ?: continue
                    val lonStr = stationObj["lon"]?.jsonPrimitive?.content ?: continue
                    val sLon = lonStr.toDoubleOrNull() ?: continue

                    val stationPoint = GeoPoint2(sLat, sLon)
                    val distance = DistanceUtils.distanceKm(point, stationPoint, 1.0).toDouble()
                    val displayName = stationObj["display_name"]?.jsonPrimitive?.content ?: ""
                    val keyName = stationObj["name"]?.jsonPrimitive?.content ?: ""

                    // The brand is guessed from both the name and the full display name, so a
                    // station with no name tag can still be recognised.
                    val detectedBrand = detectBrand(keyName, displayName)

                    // Name precedence: the name tag, else the first comma-separated part of
                    // display_name, else "SPBU <brand>"; a display_name of "A, B, C" gives "A".
                    val finalName = if (keyName.isNotBlank()) keyName else {
                        if (displayName.isNotBlank()) {
                            val firstComma = displayName.split(",").firstOrNull()?.trim()
                            firstComma ?: "SPBU $detectedBrand"
                        } else {
                            "SPBU $detectedBrand"
                        }
                    }

                    val formattedDistance = formatDistance(distance)
                    stationsList.add(
                        SpbuInfo(
                            name = finalName,
                            distanceFormatted = formattedDistance,
                            brand = detectedBrand,
                            lat = sLat,
                            lon = sLon
                        ) to distance
                    )
                }

                // Sorting uses the raw km value kept in the pair, not the formatted text.
                val closestStations = stationsList
                    .sortedBy { it.second }
                    .take(5)
                    .map { it.first }

                Log.i("SpbuRepository", "Nominatim fallback sukses menemukan ${closestStations.size} SPBU terdekat")
                return closestStations
            }
        } catch (e: Exception) {
            Log.e("SpbuRepository", "Nominatim fallback error: ${e.message}")
            return emptyList()
        }
    }

    /**
     * The distance to each of the seven fixed entries is computed and the five nearest are
     * returned however far away they are, so this always yields exactly five stations.
     */
    fun buildFallbackStations(point: GeoPoint2): List<SpbuInfo> {
        // Predefined reference SPBU coordinates
        val rawStations = listOf(
            Triple("SPBU Pertamina 61.751.02 Slamet Riyadi", GeoPoint2(-0.501092, 117.124156), "Pertamina"),
            Triple("SPBU Pertamina Diponegoro", GeoPoint2(-0.499922, 117.149643), "Pertamina"),
            Triple("SPBU Pertamina Juanda 64.751.28", GeoPoint2(-0.482661, 117.130528), "Pertamina"),
            Triple("SPBU Pertamina Kesuma Bangsa", GeoPoint2(-0.489925, 117.146219), "Pertamina"),
            Triple("SPBU Pertamina Kadrie Oening", GeoPoint2(-0.471891, 117.137760), "Pertamina"),
            Triple("SPBU Shell MT Haryono", GeoPoint2(-1.245000, 116.865000), "Shell"),
            Triple("SPBU Pertamina SAMS Sepinggan", GeoPoint2(-1.265000, 116.890000), "Pertamina")
        )

        val mappedStations = rawStations.map { (name, stationPoint, brand) ->
            val dKm = DistanceUtils.distanceKm(point, stationPoint, 1.0).toDouble()
            val formatDist = formatDistance(dKm)
            SpbuInfo(name, formatDist, brand, stationPoint.lat, stationPoint.lon) to dKm
        }
        return mappedStations
            .sortedBy { it.second }
            .take(5)
            .map { it.first }
    }

    companion object {
        /**
         * The texts are joined and lowercased, then tested by substring in a fixed order where the
         * first hit wins. Text containing both "shell" and "bp" yields Shell, and text matching
         * nothing, including empty input, yields Pertamina.
         */
        fun detectBrand(vararg texts: String): String {
            val combined = texts.joinToString(" ").lowercase()
            return when {
                combined.contains("shell") -> "Shell"
                combined.contains("bp") || combined.contains("british petroleum") -> "BP"
                combined.contains("vivo") -> "Vivo"
                combined.contains("indomobil") -> "Indomobil"
                else -> "Pertamina"
            }
        }

        /**
         * Below 1 km the meters are truncated and raised to at least 50, so 0.0123 km gives "50 m"
         * and 0.4567 km gives "456 m". From 1 km up, the Indonesian locale prints one decimal with
         * a comma, so 2.36 gives "2,4 km".
         */
        fun formatDistance(km: Double): String {
            return if (km < 1.0) {
                val m = (km * 1000).toInt()
                val adjustedM = if (m < 50) 50 else m
                "$adjustedM m"
            } else {
                String.format(Locale("id", "ID"), "%.1f km", km)
            }
        }

        /**
         * A missing "elements" key gives an empty list. A root that is not an object throws to the
         * caller, and findNearbySpbu catches it.
         */
        fun parseOverpassResponse(json: String, point: GeoPoint2): List<Pair<SpbuInfo, Double>> {
            val rootObj = Json.decodeFromString(JsonElement.serializer(), json).jsonObject
            val elementsJson = rootObj["elements"] ?: return emptyList()
            val elements = elementsJson.jsonArray

            val stationsList = ArrayList<Pair<SpbuInfo, Double>>()
            for (element in elements) {
                val elObj = element.jsonObject
                // An element without a type is read like a node, using its own lat and lon.
                val elType = elObj["type"]?.jsonPrimitive?.content ?: ""

                val lat: Double
                val lon: Double

                // Ways carry their coordinates in "center", other elements directly
                if (elType == "way") {
                    val center = elObj["center"]?.jsonObject ?: continue
                    lat = center["lat"]?.jsonPrimitive?.content?.toDoubleOrNull() ?: continue
                    lon = center["lon"]?.jsonPrimitive?.content?.toDoubleOrNull() ?: continue
                } else {
                    lat = elObj["lat"]?.jsonPrimitive?.content?.toDoubleOrNull() ?: continue
                    lon = elObj["lon"]?.jsonPrimitive?.content?.toDoubleOrNull() ?: continue
                }

                // Coordinates at exactly (0,0) and NaN values are dropped before any distance is
                // computed.
                if (lat == 0.0 && lon == 0.0) continue
                if (lat.isNaN() || lon.isNaN()) continue

                val stationPoint = GeoPoint2(lat, lon)
                val distance = DistanceUtils.distanceKm(point, stationPoint, 1.0).toDouble()

                val tagsObj = elObj["tags"]?.jsonObject
                // Tags are optional; each value is trimmed, so a blank tag counts as absent in the
                // name choice below.
                val keyName = tagsObj?.get("name")?.jsonPrimitive?.content?.trim() ?: ""
                val keyBrand = tagsObj?.get("brand")?.jsonPrimitive?.content?.trim() ?: ""
                val keyOperator = tagsObj?.get("operator")?.jsonPrimitive?.content?.trim() ?: ""

                // The brand tag is passed first, but detectBrand matches on all three texts
                // joined, so the argument order does not change the result.
                val detectedBrand = detectBrand(keyBrand, keyName, keyOperator)

                // A station with no name but brand "Shell" becomes "SPBU Shell"; one with no tags
                // at all becomes "SPBU Pertamina".
                val finalName = when {
                    keyName.isNotBlank() -> keyName
                    keyBrand.isNotBlank() -> "SPBU $keyBrand"
                    keyOperator.isNotBlank() -> "SPBU $keyOperator"
                    else -> "SPBU $detectedBrand"
                }

                val formattedDistance = formatDistance(distance)

                stationsList.add(
                    SpbuInfo(
                        name = finalName,
                        distanceFormatted = formattedDistance,
                        brand = detectedBrand,
                        lat = lat,
                        lon = lon
                    ) to distance
                )
            }
            // The pairs come back unsorted in response order, and callers do the sorting and the
            // cut to five.
            return stationsList
        }

        /**
         * Walks the sample points in order and, for each, takes the remaining candidate closest to
         * it, so picks spread along the points rather than clustering at the start. With 3 sample
         * points and 8 candidates, the loop picks 3 and the fill adds the 2 of the remaining 5
         * closest to the first point.
         */
        fun selectNearestStations(candidates: List<SpbuInfo>, samplePoints: List<GeoPoint2>): List<SpbuInfo> {
            // Local deduplication helper function
            fun deduplicateStations(stations: List<SpbuInfo>): List<SpbuInfo> {
                // Each station is checked against every kept one, so the cost grows with the
                // square of the candidate count.
                val result = ArrayList<SpbuInfo>()
                for (station in stations) {
                    val lat = station.lat
                    val lon = station.lon
                    if (lat == 0.0 && lon == 0.0) continue

                    val isDuplicate = result.any { existing ->
                        // About 0.0015°, roughly 165 m of latitude, on each axis. The first
                        // station seen in such a box is kept and later ones are dropped; a shared
                        // name alone is no match, as stations without a name tag share a
                        // generated one ("SPBU Pertamina").
                        kotlin.math.abs(existing.lat - lat) < 0.0015 &&
                            kotlin.math.abs(existing.lon - lon) < 0.0015
                    }
                    if (!isDuplicate) {
                        result.add(station)
                    }
                }
                return result
            }

            // Ensure list candidates are deduplicated and only valid stations are used
            val dedupedCandidates = deduplicateStations(candidates)
            // Both early returns give at most five deduplicated candidates in input order, and
            // their distance text is not recomputed.
            if (dedupedCandidates.isEmpty()) {
                return dedupedCandidates.take(5)
            }
            if (samplePoints.isEmpty()) {
                return dedupedCandidates.take(5)
            }

            // A copy is made so that removing picked stations leaves the deduplicated list
            // untouched.
            val remainingCandidates = ArrayList(dedupedCandidates)
            val result = ArrayList<SpbuInfo>()

            val startPoint = samplePoints[0] // Displayed distances are measured from the first sample point

            // Iterate through sample points in order
            for (focusPoint in samplePoints) {
                if (result.size >= 5) {
                    break // Stop as soon as we collect 5 unique stations
                }
                if (remainingCandidates.isEmpty()) {
                    break // No more stations to choose from
                }

                // Find nearest station from remaining candidates to this focus area
                val bestCandidate = remainingCandidates.minByOrNull { station ->
                    DistanceUtils.distanceKm(focusPoint, GeoPoint2(station.lat, station.lon), 1.0).toDouble()
                } ?: break

                // Compute straight-line distance to display from the first sample point
                val distKm = DistanceUtils.distanceKm(startPoint, GeoPoint2(bestCandidate.lat, bestCandidate.lon), 1.0).toDouble()
                // The text passed to withDistanceFormatted is measured from startPoint, not from
                // the focus point used to choose the station.
                val formattedD = formatDistance(distKm)
                val correctedCandidate = bestCandidate.withDistanceFormatted(formattedD)

                // Add to result, remove from candidates
                result.add(correctedCandidate)
                // Removing the pick stops a later sample point from choosing the same station
                // again.
                remainingCandidates.remove(bestCandidate)
            }

            // If there are still fewer than 5 stations after going around sample points once and removing from candidates,
            // just add the closest remaining stations to the first sample point to fill up the list.
            if (result.size < 5 && remainingCandidates.isNotEmpty()) {
                // Leftover candidates are ranked by distance from the first sample point only, and
                // just enough are taken to reach five.
                val fill = remainingCandidates
                    .map { station ->
                        val distKm = DistanceUtils.distanceKm(startPoint, GeoPoint2(station.lat, station.lon), 1.0).toDouble()
                        val formattedD = formatDistance(distKm)
                        station.withDistanceFormatted(formattedD) to distKm
                    }
                    .sortedBy { it.second }
                    .take(5 - result.size)
                    .map { it.first }

                result.addAll(fill)
            }

            // The loop and the fill keep the list at five or fewer, so take(5) only caps it again.
            return result.take(5)
        }
    }
}
