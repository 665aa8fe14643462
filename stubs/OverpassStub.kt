// Stands in for the Overpass API (overpass-api.de): POST /api/interpreter with Overpass QL whose
// node[...]/way[...](around:R,LAT,LON) clauses are answered from data/stations.json.
package stubs

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Answers Overpass QL from a station file, honouring only node/way tag filters with an around
 * radius and an out limit; every element's tags are just amenity=fuel plus name, brand and
 * operator.
 */
class OverpassStub : Stub() {
    private val stations = readJson("stations.json").jsonArray.map { it.jsonObject }
    private val clause = Regex("""(node|way)((?:\[[^\]]*])*)\(around:([\d.]+),\s*(-?[\d.]+),\s*(-?[\d.]+)\)""")
    private val filter = Regex("""\["?([^"=\]]+)"?(?:="?([^"\]]*)"?)?]""")

    override fun handle(ex: HttpExchange) {
        if (ex.requestURI.path != "/api/interpreter") return ex.send(404, "Not found".toByteArray(), "text/plain")
        val form = parseForm(ex.requestBody.readBytes().decodeToString()).toMap() + ex.query()
        val ql = form["data"] ?: return ex.send(400, "Error: no data field".toByteArray(), "text/plain")
        val limit = Regex("""(?<![\[\w])out(?:\s+[a-z]+)*\s+(\d+)\s*;""").find(ql)?.groupValues?.get(1)?.toInt() ?: Int.MAX_VALUE
        val found = clause.findAll(ql).flatMap { m ->
            val (type, filters, r, lat, lon) = m.destructured
            val wanted = filter.findAll(filters).map { it.groupValues[1] to it.groupValues[2] }.toList()
            stations.filter { s ->
                s.str("type") == type && wanted.all { (k, v) -> tags(s).str(k)?.let { v.isEmpty() || it == v } == true } &&
                    haversine(lat.toDouble(), lon.toDouble(), s.num("lat"), s.num("lon")) <= r.toDouble()
            }
        }.distinct().sortedWith(compareBy({ it.str("type") != "node" }, { it.num("id") })).take(limit)
        ex.send(200, buildJsonObject {
            put("version", 0.6); put("generator", "Overpass API stub")
            putJsonArray("elements") {
                found.forEach { s ->
                    add(buildJsonObject {
                        put("type", s.str("type")); put("id", s["id"]!!)
                        if (s.str("type") == "node") { put("lat", s["lat"]!!); put("lon", s["lon"]!!) }
                        else putJsonObject("center") { put("lat", s["lat"]!!); put("lon", s["lon"]!!) }
                        put("tags", tags(s))
                    })
                }
            }
        })
    }

    private fun tags(s: JsonObject) = buildJsonObject {
        put("amenity", "fuel")
        for (k in listOf("name", "brand", "operator")) s.str(k)?.let { put(k, it) }
    }
}
