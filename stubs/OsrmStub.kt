// Stands in for an OSRM routing server (router.project-osrm.org): GET /route/v1/driving/{lon},{lat};{lon},{lat}
// snaps the points to the road graph of data/roads.json and runs Dijkstra on it.
package stubs

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.util.PriorityQueue
import kotlin.math.roundToLong

class OsrmStub : Stub() {
    private class Node(val name: String, val lat: Double, val lon: Double)
    private val nodes: List<Node>
    private val edges: Map<Int, List<Pair<Int, Double>>>

    init {
        val g = readJson("roads.json").jsonObject
        val ids = mutableMapOf<String, Int>()
        nodes = g["nodes"]!!.jsonArray.mapIndexed { i, e ->
            val o = e.jsonObject; ids[o.str("id")!!] = i; Node(o.str("name")!!, o.num("lat"), o.num("lon"))
        }
        val adj = mutableMapOf<Int, MutableList<Pair<Int, Double>>>()
        for (e in g["edges"]!!.jsonArray) {
            val (a, b) = e.jsonArray.map { ids.getValue(it.jsonPrimitive.content) }
            val d = haversine(nodes[a].lat, nodes[a].lon, nodes[b].lat, nodes[b].lon)
            adj.getOrPut(a) { mutableListOf() } += b to d; adj.getOrPut(b) { mutableListOf() } += a to d
        }
        edges = adj
    }

    override fun handle(ex: HttpExchange) {
        // points as [lon, lat]
        val pts = runCatching {
            Regex("/route/v1/driving/(.+)").matchEntire(ex.requestURI.path)!!.groupValues[1].split(';')
                .map { c -> c.split(',').map { it.toDouble() }.also { require(it.size == 2) } }
        }.getOrNull()
        if (pts == null || pts.size < 2) return ex.send(400, buildJsonObject { put("code", "InvalidUrl"); put("message", "URL string malformed") })
        // Points snap to the nearest graph node, where OSRM snaps to the nearest point on a road;
        // waypoint distances below are measured to that node.
        val snapped = pts.map { (lon, lat) -> nodes.indices.minBy { haversine(lat, lon, nodes[it].lat, nodes[it].lon) } }
        val line = mutableListOf(pts[0])
        for (i in 1 until pts.size) {
            val path = shortestPath(snapped[i - 1], snapped[i])
                ?: return ex.send(400, buildJsonObject { put("code", "NoRoute"); put("message", "Impossible route between points") })
            path.forEach { line += listOf(nodes[it].lon, nodes[it].lat) }
            line += pts[i]
        }
        val distance = line.zipWithNext { a, b -> haversine(a[1], a[0], b[1], b[0]) }.sum()
        ex.send(200, buildJsonObject {
            put("code", "Ok")
            putJsonArray("routes") {
                add(buildJsonObject {
                    // Duration and weight assume 50 km/h over the whole line, where OSRM uses its
                    // profile's road speeds.
                    put("distance", round1(distance)); put("duration", round1(distance / (50_000.0 / 3600)))
                    put("weight_name", "duration"); put("weight", round1(distance / (50_000.0 / 3600)))
                    // Geometry is always GeoJSON and routes have no legs, whatever the query asks;
                    // OSRM defaults to an encoded polyline.
                    putJsonObject("geometry") {
                        put("type", "LineString")
                        put("coordinates", JsonArray(line.map { p -> JsonArray(p.map { JsonPrimitive(it) }) }))
                    }
                })
            }
            putJsonArray("waypoints") {
                pts.zip(snapped).forEach { (p, n) ->
                    add(buildJsonObject {
                        put("name", nodes[n].name)
                        put("location", JsonArray(listOf(JsonPrimitive(nodes[n].lon), JsonPrimitive(nodes[n].lat))))
                        put("distance", round1(haversine(p[1], p[0], nodes[n].lat, nodes[n].lon)))
                    })
                }
            }
        })
    }

    /** Dijkstra: node indices from a to b, or null when b cannot be reached. */
    private fun shortestPath(a: Int, b: Int): List<Int>? {
        val dist = mutableMapOf(a to 0.0); val prev = mutableMapOf<Int, Int>()
        val queue = PriorityQueue<Pair<Double, Int>>(compareBy { it.first }).apply { add(0.0 to a) }
        while (queue.isNotEmpty()) {
            val (d, u) = queue.poll()
            if (u == b) return generateSequence(b) { prev[it] }.toList().reversed()
            if (d > dist.getValue(u)) continue
            for ((v, w) in edges[u].orEmpty()) if (d + w < (dist[v] ?: Double.MAX_VALUE)) {
                dist[v] = d + w; prev[v] = u; queue.add(d + w to v)
            }
        }
        return null
    }

    private fun round1(x: Double) = (x * 10).roundToLong() / 10.0
}
