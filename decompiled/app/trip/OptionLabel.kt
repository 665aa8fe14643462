/*
 * Emits one option row in which s0.c_2.y receives the label and the text shows the label. The text
 * weight and the shared color of both switch on selected. The row node is opened before them and
 * closed by composer.p(true) after the text.
 */
package app.trip

import androidx.compose.runtime.Composer

class OptionLabel(
	val label: String,
	val selected: Boolean,
) : (Any?, Any?) -> Any? {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val composer = p1 as Composer
		// Only bits 0x1 and 0x2 of p2 are tested; the row is skipped, running only composer.P(),
		// when they equal 0x2 and composer.B() returns true.
		if (((p2 as Number).toInt() and 0x3) == 0x2 && composer.B()) {
			composer.P()
		} else {
			val arrangement = y.k_2.g(10f)
			val rowAlignment = b0.b_2.p
			val modifier = b0.n_2.a
			val rowPolicy = y.P_2.a(arrangement, rowAlignment, composer, 54)
			val rowHash = composer.P_3
			val rowLocals = composer.m()
			val rowModifier = b0.a_2.d(composer, modifier)
			val nodeFactory = A0.i.b
			composer.Y()
			if (composer.O) {
				composer.l(nodeFactory)
			} else {
				composer.h0()
			}
			P.d_2.V(composer, rowPolicy, A0.i.e)
			P.d_2.V(composer, rowLocals, A0.i.d)
			val setKeyHash = A0.i.f
			if (composer.O || composer.K() != rowHash) {
				a1.a_2.u(rowHash, composer, rowHash, setKeyHash)
			}
			P.d_2.V(composer, rowModifier, A0.i.c)
			val iconColor = if (selected) i0.H_2.d(4285874927L) else i0.H_2.d(4278783833L)
			val iconModifier = androidx.compose.foundation.layout.c_2.i(modifier, 18f)
			s0.c_2.y(label, iconColor, iconModifier, composer, 384)
			// Only the exact label "Lainnya" gets the "(Kustom)" suffix; every other label is
			// shown unchanged.
			val text = if (label == "Lainnya") "Lainnya (Kustom)" else label
			val fontSize = D5.d_2.I(14)
			val fontWeight = if (selected) O0.y_2.m else O0.y_2.k
			val textColor = if (selected) i0.H_2.d(4285874927L) else i0.H_2.d(4278783833L)
			val style = J0.H_2(textColor, fontSize, fontWeight, null, 0L, 0, 0L, 16777208)
			M.q0_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0,
					65534)
			composer.p(true)
		}
		return Unit
	}
}
