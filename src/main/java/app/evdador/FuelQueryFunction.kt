package app.evdador

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import app.fuel.GeoPoint
import com.talvivik.app.data.local.seed.OfflineSeedHelper
import io.github.jan.supabase.SupabaseClientBuilder
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import M4.i
import Q4.y_2
import q5.g_2

/**
 * One function object whose behaviour is chosen by kind. Each kind casts p1 to its own type, so a
 * wrong argument throws ClassCastException.
 */
class FuelQueryFunction(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Builds one Overpass union fragment matching fuel nodes and ways within 5000 m of the
            // point. Callers join several fragments inside "( ... );".
            val pt = p1 as GeoPoint
            """
            node["amenity"="fuel"](around:5000,${pt.lat},${pt.lon});
            way["amenity"="fuel"](around:5000,${pt.lat},${pt.lon});
            """.trimIndent()
        }
        // This is a safe cast, so a mismatched input yields null rather than throwing.
        1 -> p1 as? y_2
        2 -> {
            fadeIn()
                .togetherWith(fadeOut())
        }
        // Kinds 3, 4 and 6 ignore p1 and return Unit.
        3 -> Unit
        4 -> Unit
        // This is a constant 500; p1 is ignored.
        5 -> 500L
        6 -> Unit
        7 -> io.ktor.client.request.n(p1 as HttpRequestBuilder)
        8 -> io.ktor.client.request.m(p1 as HttpRequestBuilder)
        9 -> io.ktor.client.request.d(p1 as HttpRequestBuilder)
        10 -> io.ktor.client.request.a(p1 as HttpRequestBuilder)
        11 -> io.ktor.client.request.p(p1 as HttpRequestBuilder)
        12 -> io.ktor.client.request.g(p1 as HttpRequestBuilder)
        13 -> io.ktor.client.request.i(p1 as HttpRequestBuilder)
        14 -> io.ktor.client.request.o(p1 as HttpRequestBuilder)
        15 -> io.ktor.client.request.l(p1 as HttpRequestBuilder)
        16 -> io.ktor.client.request.h(p1 as HttpRequestBuilder)
        17 -> io.ktor.client.request.f(p1 as HttpRequestBuilder)
        18 -> io.ktor.client.request.k(p1 as HttpRequestBuilder)
        19 -> io.ktor.client.request.c(p1 as HttpRequestBuilder)
        20 -> io.ktor.client.request.e(p1 as HttpRequestBuilder)
        21 -> io.ktor.client.request.j(p1 as HttpRequestBuilder)
        22 -> io.ktor.client.request.b(p1 as HttpRequestBuilder)
        23 -> io.ktor.client.request.b(p1 as URLBuilder)
        24 -> io.ktor.client.request.a(p1 as URLBuilder)
        25 -> io.ktor.http.auth.a(p1 as i)
        26 -> OfflineSeedHelper.createJsonConfig(p1 as g_2)
        27 -> SupabaseClientBuilder.a(p1 as g_2)
        28 -> SupabaseClientBuilder.c(p1)
        else -> io.github.jan.supabase.a(p1
        as g_2)
    }
}
