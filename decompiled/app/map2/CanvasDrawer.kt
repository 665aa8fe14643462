package app.map2

import androidx.compose.runtime.State
import app.trip.HistoryScreenKt

/**
 * Draws one of three shapes into the scope passed to invoke, picked by kind: a downward triangle,
 * an upward triangle, or a white background with a tinted circle. The size field sets both the
 * triangle width and the circle radius. The type of source must match the kind: a State holding a
 * Number for kinds 0 and 1, and a t.c_2 for any other kind, or the cast throws.
 */
class CanvasDrawer(val size: Float, val source: Any?, val kind: Int) : (k0.d_2) -> Unit {
    override fun invoke(scope: k0.d_2) {
        when (kind) {
            // Arrow pointing down, apex at the bottom edge
            0 -> {
                val halfWidth = scope.B(size) / 2.0f
                // The apex x is read from source on each draw, so the triangle follows the state's
                // current value.
                val x = ((source as State<*>).value as Number).toFloat()
                val path = i0.H_2.h()
                val height = h0.f_2.b(scope.e())
                val androidPath = path.a
                androidPath.moveTo(
                    x,
                    height
                )
                // The two base corners sit at y -1, with the apex at height. For example, if
                // scope.B(size) is 20 and x is 100, the base runs from 90 to 110.
                path.d(
                    x - halfWidth,
                    -1.0f
                )
                path.d(
                    x + halfWidth,
                    -1.0f
                )
                androidPath.close()
                k0.d_2.K(
                    scope, path, i0.t_2.c
                )
            }

            // Arrow pointing up, apex at the top edge
            1 -> {
                val halfWidth = scope.B(size) / 2.0f
                val x = ((source as State<*>).value as Number).toFloat()
                val path = i0.H_2.h()
                val androidPath = path.a
                androidPath.moveTo(
                    x,
                    0.0f
                )
                // This mirrors kind 0: the apex is at y 0 and the base sits one unit past height.
                path.d(
                    x - halfWidth,
                    h0.f_2.b(
                        scope.e()
                    ) + 1.0f
                )
                path.d(
                    x + halfWidth,
                    h0.f_2.b(
                        scope.e()
                    ) + 1.0f
                )
                androidPath.close()
                k0.d_2.K(
                    scope, path, i0.t_2.c
                )
            }

            // Background with a circle whose vertical position follows the animated value
            else -> {
                k0.d_2.Z(
                    scope, HistoryScreenKt.white, 0L, 126
                )
                val radius = scope.B(size)
                val centerX = h0.f_2.d(scope.e()) / 2.0f
                // Adding the radius means a value of 0 puts the circle's top at y 0. For example,
                // if scope.B gives 30 and the radius is 12, the center lands at 42.
                val centerY = scope.B(((source as t.c_2).d() as Number).toFloat()) + radius
                k0.d_2.q(
                    scope, HistoryScreenKt.lightTint,
                    radius,
                    h3.D_2.c(
                        centerX, centerY
                    ), 120
                )
            }
        }
    }
}
