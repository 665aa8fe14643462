package app.map2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/**
 * Renders a button's label in a row: "Oke" when isLastStep is true, otherwise "Lanjut", at size
 * 12.5 with a fixed weight and color.
 */
class OkButtonContent(val isLastStep: Boolean) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 0x11) == 16 && composer.B()) {
            composer.P()
        } else {
            // Only the label depends on isLastStep; every style value below is the same for both
            // steps.
            val label = if (isLastStep) "Oke" else "Lanjut"
            val fontSize = D5.d_2.H(12.5)
            val fontWeight = O0.y_2.m
            val color = i0.t_2.c
            M.q0_2.b(
                label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                J0.H_2(color, fontSize, fontWeight, null, 0L, 0, 0L, 16777208), composer, 0, 0, 65534
            )
        }
    }
}
