/*
 * Maps padding the same way as CenterPadding, with a different fixed first argument: ZERO gives 2
 * (else 1), and SPACE gives 2 (else null).
 */
package app.pattern

import app.pattern.h0_2
import app.pattern.i0_2

class LeftPadding(
	val padding: i0_2,
) : e5.v_2(
	h0_2.b,
	if (padding == i0_2.ZERO) 2 else 1,
	if (padding == i0_2.SPACE) 2 else null,
) {
	override fun equals(other: Any?): Boolean {
		if (other !is LeftPadding) return false
		return padding == other.padding
	}

	override fun hashCode(): Int {
		return padding.hashCode()
	}
}
