// Stands in for Supabase's PostgREST (https://<project>.supabase.co/rest/v1/<table>): tables are JSON arrays in
// data/supabase/<table>.json; supports select lists with * and one level of embedding, col=eq.value filters.
package stubs

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * Serves tables from JSON files, applying only eq filters and ignoring other operators PostgREST
 * would apply; a selected column a row lacks is dropped, where PostgREST answers 400.
 */
class PostgrestStub(private val key: String) : Stub() {
    override fun handle(ex: HttpExchange) {
        if (ex.requestHeaders.getFirst("apikey") != key) return ex.send(401, buildJsonObject { put("message", "Invalid API key") })
        val rows = table(ex.requestURI.path.removePrefix("/rest/v1/"))
            ?: return ex.send(404, buildJsonObject { put("code", "42P01"); put("message", "relation does not exist") })
        val params = parseForm(ex.requestURI.rawQuery)
        val filters = params.filter { it.first != "select" && it.second.startsWith("eq.") }
        val select = params.toMap()["select"] ?: "*"
        ex.send(200, JsonArray(rows.filter { r -> filters.all { (k, v) -> r.str(k) == v.removePrefix("eq.") } }.map { project(it, select) }))
    }

    private fun table(name: String): List<JsonObject>? = dataFile("supabase/$name.json").takeIf { Regex("\\w+").matches(name) && it.isFile }
        ?.let { readJson("supabase/$name.json").jsonArray.map { r -> r.jsonObject } }

    /** The columns of [select]; child(cols) embeds the child row whose first column (its key) equals the row's column of that name. */
    private fun project(row: JsonObject, select: String): JsonObject = buildJsonObject {
        for (item in splitTopLevel(select)) {
            val embed = Regex("""(\w+)\((.*)\)""").matchEntire(item)
            when {
                item == "*" -> row.forEach { (k, v) -> put(k, v) }
                embed != null -> {
                    val (child, cols) = embed.destructured
                    val childRows = table(child).orEmpty()
                    val fk = childRows.firstOrNull()?.keys?.first()
                    // Embeds by matching the child's first column to the same-named row column,
                    // not through foreign keys as PostgREST does.
                    put(child, childRows.firstOrNull { row[fk] != null && it[fk] == row[fk] }?.let { project(it, cols) } ?: JsonNull)
                }
                else -> row[item]?.let { put(item, it) }
            }
        }
    }

    private fun splitTopLevel(s: String): List<String> {
        var depth = 0
        val parts = mutableListOf(StringBuilder())
        for (c in s) {
            if (c == ',' && depth == 0) { parts += StringBuilder(); continue }
            if (c == '(') depth++ else if (c == ')') depth--
            parts.last().append(c)
        }
        return parts.map { it.trim().toString() }.filter { it.isNotEmpty() }
    }
}
