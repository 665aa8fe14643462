// Stands in for Nominatim (nominatim.openstreetmap.org): /search for places (data/places.json) and for fuel
// stations inside a viewbox (data/stations.json), /reverse for the nearest place.
package stubs

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class NominatimStub : Stub() {
    private val places = readJson("places.json").jsonArray.map { it.jsonObject }
    private val stations = readJson("stations.json").jsonArray.map { it.jsonObject }

    override fun handle(ex: HttpExchange) {
        val q = ex.query()
        val limit = q["limit"]?.toIntOrNull() ?: 10
        when (ex.requestURI.path) {
            "/search" -> ex.send(200, JsonArray(if (q["amenity"] == "fuel") fuel(q, limit) else search(q["q"].orEmpty(), limit)))
            "/reverse" -> {
                val lat = q.getValue("lat").toDouble(); val lon = q.getValue("lon").toDouble()
                val p = places.minBy { haversine(lat, lon, it.num("lat"), it.num("lon")) }
                ex.send(200, buildJsonObject {
                    put("lat", p.str("lat")); put("lon", p.str("lon"))
                    put("display_name", p.str("display_name")); put("name", p.str("name"))
                    putJsonObject("address") {
                        put("road", p.str("road")); put("city", p.str("city"))
                        put("state", "Kalimantan Timur"); put("country", "Indonesia"); put("country_code", "id")
                    }
                })
            }
            else -> ex.send(404, buildJsonObject { put("error", "Unknown path") })
        }
    }

    /** Places whose name or display_name holds the text, or every word of it (case-insensitive); exact and prefix name matches first. */
    private fun search(text: String, limit: Int): List<JsonObject> {
        val t = text.trim().lowercase()
        val words = t.split(Regex("[\\s,]+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        return places.filter { p ->
            listOf(p.str("name")!!, p.str("display_name")!!).map { it.lowercase() }.any { s -> t in s || words.all { it in s } }
        }.sortedBy { p -> p.str("name")!!.lowercase().let { if (it == t) 0 else if (it.startsWith(t)) 1 else 2 } }.take(limit).map { p ->
            buildJsonObject {
                // Place results never get an address object here, while Nominatim adds one on
                // /search when addressdetails=1.
                put("display_name", p.str("display_name")); put("name", p.str("name"))
                put("lat", p.str("lat")); put("lon", p.str("lon"))
            }
        }
    }

    /** Fuel stations inside viewbox=left,top,right,bottom (lon,lat,lon,lat). */
    private fun fuel(q: Map<String, String>, limit: Int): List<JsonObject> {
        val box = q["viewbox"]?.split(',')?.map { it.toDouble() }
        // The viewbox always restricts results here; Nominatim itself only prefers results inside
        // it unless bounded=1 is given.
        return stations.filter { s ->
            box == null || (s.num("lon") in minOf(box[0], box[2])..maxOf(box[0], box[2]) &&
                s.num("lat") in minOf(box[1], box[3])..maxOf(box[1], box[3]))
        }.take(limit).map { s ->
            val name = s.str("name") ?: ""
            buildJsonObject {
                put("lat", s.str("lat")); put("lon", s.str("lon"))
                put("display_name", listOf(name.ifEmpty { s.str("brand")!! }, s.str("road"), s.str("city"), "Kalimantan Timur", "Indonesia").joinToString(", "))
                put("name", name); put("class", "amenity"); put("type", "fuel")
                if (q["addressdetails"] == "1") putJsonObject("address") {
                    put("amenity", name.ifEmpty { s.str("brand") }); put("road", s.str("road")); put("city", s.str("city"))
                    put("state", "Kalimantan Timur"); put("country", "Indonesia"); put("country_code", "id")
                }
            }
        }
    }
}
