package app.route

import app.fuel.GeoPoint2
import app.geocoding.PlaceGeocoder
import com.talvivik.app.data.remote.ServerSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request

/** The road line between two points and its length. */
class RoadRoute(val points: List<GeoPoint2>, val distanceKm: Double, val isFallback: Boolean = false)

/**
 * Asks the routing server (OSRM route API) for the driving route. Throws when the server cannot
 * be reached or finds no route; callers fall back to the straight line.
 */
suspend fun FindRouteSuspend(origin: GeoPoint2, destination: GeoPoint2, client: PlaceGeocoder): RoadRoute = withContext(Dispatchers.IO) {
    // OSRM takes lon,lat pairs; geojson geometry comes back as [lon, lat] pairs too.
    val url = "${ServerSettings.routingUrl}/route/v1/driving/${origin.lon},${origin.lat};" +
        "${destination.lon},${destination.lat}?overview=full&geometries=geojson"
    client.httpClient.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
        val body = response.body?.string()
        check(response.isSuccessful && body != null) { "Routing HTTP ${response.code}" }
        val route = Json.parseToJsonElement(body).jsonObject["routes"]!!.jsonArray.first().jsonObject
        val points = route["geometry"]!!.jsonObject["coordinates"]!!.jsonArray.map {
            val pair = it.jsonArray
            GeoPoint2(pair[1].jsonPrimitive.double, pair[0].jsonPrimitive.double)
        }
        RoadRoute(points, route["distance"]!!.jsonPrimitive.double / 1000.0)
    }
}
