/*
 * Turns a place query into coordinates through a cascade: given coordinates, local candidates,
 * remote search, a built-in name table, then a per-side default point.
 */
package app.viewmodel

import app.fuel.GeoPoint2
import app.fuel.LocationSearchResult

class LocationResolver {
    suspend fun resolveLocation(
        query: String,
        existing: GeoPoint2?,
        isOrigin: Boolean,
        places: List<LocationSearchResult>,
        remoteSearch: suspend (String) -> List<LocationSearchResult>
    ): GeoPoint2 {
        // Given coordinates win outright; the query is not even read.
        existing?.let { return it }
        val q = query.trim()
        if (q.isNotEmpty()) {
            // Prefer a prefix or exact name match, then any partial match, then the remote search.
            places.firstOrNull { it.shortName.startsWith(q, true) || it.name.equals(q, true) }
                ?.let { return GeoPoint2(it.lat, it.lon) }
            places.firstOrNull { it.shortName.contains(q, true) || it.name.contains(q, true) || it.displayName.contains(q, true) }
                ?.let { return GeoPoint2(it.lat, it.lon) }
            // Only the first remote hit is used, and remote errors fall through to the name table.
            val remoteMatch = try {
                remoteSearch(q).firstOrNull()
            } catch (e: Exception) {
                null
            }
            remoteMatch?.let { return GeoPoint2(it.lat, it.lon) }
        }
        // Known place names, then a default point for origin or destination.
        val normalized = q.lowercase()
        // A name matches if the lowercased query contains it; the first in iteration order wins. A
        // blank query reaches here directly.
        FuelViewModel.DEFAULT_LOCATIONS.forEach { (name, point) ->
            if (normalized.contains(name)) return point
        }
        return if (isOrigin) GeoPoint2(-0.502106, 117.153709) else GeoPoint2(-1.265386, 116.831200)
    }
}
