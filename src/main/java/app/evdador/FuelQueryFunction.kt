/*
 * Maps a numeric kind to one value: kind 0 builds Overpass fuel clauses for a point, kind 2 a
 * paired fade transition, and other kinds return fixed constants.
 */
package app.evdador

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import app.fuel.GeoPoint2

class FuelQueryFunction(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Throws ClassCastException unless p1 is a GeoPoint2.
            val pt = p1 as GeoPoint2
            """
            node["amenity"="fuel"](around:5000,${pt.lat},${pt.lon});
            way["amenity"="fuel"](around:5000,${pt.lat},${pt.lon});
            """.trimIndent()
        }
        2 -> {
            fadeIn()
                .togetherWith(fadeOut())
        }
        3 -> Unit
        4 -> Unit
        5 -> 500L
        6 -> Unit
        else -> Unit
    }
}
