// Starts the local stand-ins of TALVIVIK's servers (Nominatim, Overpass API, OSRM, Supabase PostgREST,
// OSM tile server) in-process on free ports and points the app's talvivik.*.url system properties at them.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object StubServers {
    const val SUPABASE_KEY = "stub-anon-key"
    val NAMES = listOf("nominatim", "overpass", "routing", "supabase", "tiles")
    private val running = mutableMapOf<String, Stub>()

    /** Starts every stand-in that is not running yet. */
    @Synchronized fun start() = NAMES.forEach { start(it) }

    /** Starts one stand-in (one of [NAMES]) on a new free port, reading its data files afresh, and sets its property. */
    @Synchronized fun start(name: String) {
        val stub = running.getOrPut(name) {
            when (name) {
                "nominatim" -> NominatimStub(); "overpass" -> OverpassStub(); "routing" -> OsrmStub()
                "supabase" -> PostgrestStub(SUPABASE_KEY); "tiles" -> TileStub()
                else -> throw IllegalArgumentException("unknown stub $name")
            }
        }
        val url = stub.start()
        System.setProperty("talvivik.$name.url", if (name == "tiles") "$url/" else url)
        if (name == "supabase") System.setProperty("talvivik.supabase.key", SUPABASE_KEY)
    }

    /** Stops one stand-in. Its property keeps the old, now closed port, so the app sees that server down. */
    @Synchronized fun stop(name: String) { running.remove(name)?.stop() }

    /** Stops every stand-in and clears all the properties. */
    @Synchronized fun stop() {
        NAMES.forEach { stop(it); System.clearProperty("talvivik.$it.url") }
        System.clearProperty("talvivik.supabase.key")
    }

    /** Base URL of a running stand-in, or null. */
    @Synchronized fun url(name: String): String? = running[name]?.let { "http://127.0.0.1:${it.port}" }
}

/** One stand-in: an HttpServer on 127.0.0.1 and a free port that passes every request to [handle]. */
abstract class Stub {
    private var server: HttpServer? = null
    val port: Int get() = server!!.address.port

    fun start(): String {
        if (server == null) server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                try { handle(ex) } catch (e: Exception) {
                    ex.send(500, buildJsonObject { put("error", e.toString()) })
                } finally { ex.close() }
            }
            start()
        }
        return "http://127.0.0.1:$port"
    }

    fun stop() { server?.stop(0); server = null }

    abstract fun handle(ex: HttpExchange)
}

fun dataFile(name: String) = File(System.getProperty("stubs.data") ?: "stubs/data", name)
fun readJson(name: String): JsonElement = Json.parseToJsonElement(dataFile(name).readText())

/** Decoded `a=1&b=2` pairs (query strings and form bodies), in order. */
fun parseForm(s: String?): List<Pair<String, String>> = s.orEmpty().split('&').filter { it.isNotEmpty() }.map {
    val kv = it.split('=', limit = 2)
    URLDecoder.decode(kv[0], Charsets.UTF_8) to URLDecoder.decode(kv.getOrElse(1) { "" }, Charsets.UTF_8)
}
fun HttpExchange.query(): Map<String, String> = parseForm(requestURI.rawQuery).toMap()

fun HttpExchange.send(code: Int, body: JsonElement) = send(code, body.toString().toByteArray(), "application/json; charset=utf-8")
fun HttpExchange.send(code: Int, bytes: ByteArray, type: String) {
    responseHeaders.add("Content-Type", type)
    sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
    responseBody.write(bytes)
}

fun JsonObject.str(key: String): String? = this[key]?.jsonPrimitive?.content
fun JsonObject.num(key: String): Double = this[key]!!.jsonPrimitive.double

/** Great-circle distance in metres. */
fun haversine(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1); val dLon = Math.toRadians(lon2 - lon1)
    val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
    return 2 * 6371008.8 * asin(sqrt(a))
}
