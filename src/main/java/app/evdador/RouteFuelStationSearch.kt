/*
 * Finds fuel stations along a route using three sources in order, each tried only when the one
 * before yields nothing: one batched Overpass query over sampled points, then parallel Nominatim
 * lookups at the first and last samples, then locally built stations for those samples. Every
 * multi-point result is ranked by SpbuRepository.selectNearestStations against the sampled points.
 */
package app.evdador

import android.util.Log
import app.fuel.GeoPoint2
import app.fuel.SpbuInfo
import com.talvivik.app.data.remote.ServerSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request

class RouteFuelStationSearch(
    private val points: List<GeoPoint2>,
    private val repository: SpbuRepository
) {
    suspend fun search(): List<SpbuInfo> {
        if (points.isEmpty()) return emptyList()
        if (points.size == 1) {
            val p0 = points.first()
            return withContext(Dispatchers.IO) {
                repository.findNearbySpbu(p0)
            }
        }

        val allCandidates = mutableListOf<SpbuInfo>()

        // Sample 5 coordinate utama untuk pencarian Overpass batch
        val sampledPoints = if (points.size <= 5) {
            points.toList()
        } else {
            // For 10 points the indices are 0, 10/4=2, 10/2=5, 30/4=7 and 9, giving five samples
            // spread from start to end.
            listOf(0, points.size / 4, points.size / 2, points.size * 3 / 4, points.size - 1).distinct().map {
                points[it]
            }
        }

        // 1. Strategi Pertama: Batch Query Overpass
        if (sampledPoints.isNotEmpty()) {
            // Each sampled point contributes one node and one way clause, and all are joined into
            // a single Overpass union so one request covers the whole route.
            val unionQueries = sampledPoints.joinToString("\n") { point ->
                FuelQueryFunction(0).invoke(point) as String
            }
            // out center gives ways a centre coordinate like nodes, and the output is capped at 25
            // elements.
            val overpassQuery = "[out:json][timeout:10];(\n$unionQueries\n);out center 25;"

            val formBody = FormBody.Builder().add("data", overpassQuery).build()
            val request = Request.Builder()
                .url("${ServerSettings.overpassUrl}/api/interpreter")
                .header("User-Agent", "FuelFinder-Android-App/1.0 (contact: info@fuelfinder.example)")
                .post(formBody)
                .build()

            try {
                // use closes the response whether parsing succeeds or throws.
                repository.client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        val body = response.body
                        if (body != null) {
                            // The first sampled point is passed as the reference, and only the
                            // first element of each returned pair is kept.
                            val batchCandidates = SpbuRepository.parseOverpassResponse(
                                body.string(), sampledPoints.first()
                            )
                            Log.i("SpbuRepository", "Batch Overpass API sukses menemukan ${batchCandidates.size} kandidat SPBU sepanjang rute")
                            allCandidates.addAll(batchCandidates.map { it.first })
                        }
                    } else {
                        Log.w("SpbuRepository", "Batch Overpass API gagal dengan HTTP ${response.code}: ${response.message}")
                    }
                }
            } catch (e: Exception) {
                // Any failure, network errors included, is only logged, so control falls through
                // to the Nominatim stage.
                Log.e("SpbuRepository", "Batch Overpass API call error: ${e.message}")
            }
        }

        if (allCandidates.isNotEmpty()) {
            return SpbuRepository.selectNearestStations(allCandidates, sampledPoints)
        }

        // 2. Strategi Kedua: Nominatim Search Paralel (Hanya di koordinat awal & akhir)
        Log.w("SpbuRepository", "Batch Overpass gagal/kosong, beralih ke fallback paralel Nominatim...")
        // distinct collapses start and end only when they are the same point, for example a route
        // that ends where it began.
        val fallbackPoints = listOf(sampledPoints.first(), sampledPoints.last()).distinct()
        // coroutineScope waits for all parallel lookups and rethrows the first failure.
        val nominatimCandidates = coroutineScope {
            NominatimFallbackSearch(fallbackPoints, repository).search(this)
        }

        if (nominatimCandidates.isNotEmpty()) {
            return SpbuRepository.selectNearestStations(nominatimCandidates, sampledPoints)
        }

        // 3. Strategi Ketiga: Default Lokal Fallback
        Log.w("SpbuRepository", "Fallback Nominatim kosong, menggunakan data SPBU lokal terdekat...")
        val localFallbackStations = mutableListOf<SpbuInfo>()
        for (p in fallbackPoints) {
            localFallbackStations.addAll(repository.buildFallbackStations(p))
        }
        
        return SpbuRepository.selectNearestStations(localFallbackStations, sampledPoints)
    }
}
