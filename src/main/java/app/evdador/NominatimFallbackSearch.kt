/*
 * Runs repository.tryNominatimFallback for every point at once on the IO dispatcher inside the
 * caller's scope, then merges the per-point lists in point order.
 */
package app.evdador

import app.fuel.GeoPoint2
import app.fuel.SpbuInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class NominatimFallbackSearch(
    private val points: List<GeoPoint2>,
    private val repository: SpbuRepository
) {
    suspend fun search(scope: CoroutineScope): List<SpbuInfo> {
        val deferredList = points.map { point ->
            scope.async(Dispatchers.IO) {
                repository.tryNominatimFallback(point)
            }
        }
        // awaitAll rethrows if any single lookup fails.
        return deferredList.awaitAll().flatten()
    }
}
