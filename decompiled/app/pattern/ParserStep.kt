/*
 * Runs one builder step, chosen by variant, on an argument that must be an A_2. Variants 1 to 4
 * each pass the companion instance one variant lower on as a nested block. So UNUSED_PATTERN
 * reaches BUILD_PATTERN, then ALTERNATIVE_Z, OPTIONAL_SPACE_DIGITS and finally OPTIONAL_DIGITS,
 * which only calls e with ZERO.
 */
package app.pattern

import app.pattern.A_2
import app.pattern.i0_2
import app.pattern.p_2

/**
 * Format-builder blocks selected by [variant]; the later variants pass the earlier
 * instances from the companion on as nested blocks.
 */
class ParserStep(
	arity: Int,
	val variant: Int,
) : kotlin.jvm.internal.Lambda<Unit>(arity), (Any?) -> Unit {

	override fun invoke(builder: Any?) {
		// Any variant other than 0 to 3 falls to the last branch.
		when (variant) {
			0 -> (builder as A_2).e(i0_2.ZERO)
			1 -> {
				c4.q_2.w(builder as A_2)
				c4.r_2.u(builder, "", OPTIONAL_DIGITS)
			}
			2 -> {
				c4.q_2.v(builder as A_2)
				c4.r_2.u(builder, "", OPTIONAL_SPACE_DIGITS)
			}
			3 -> c4.r_2.u(builder as A_2, "Z", ALTERNATIVE_Z)
			else -> c4.r_2.g(builder as A_2, arrayOf<Function1<*, *>>(p_2.K), BUILD_PATTERN)
		}
	}

	companion object {
		@JvmField
		val OPTIONAL_DIGITS: ParserStep = ParserStep(1, 0)

		@JvmField
		val OPTIONAL_SPACE_DIGITS: ParserStep = ParserStep(1, 1)

		@JvmField
		val ALTERNATIVE_Z: ParserStep = ParserStep(1, 2)

		@JvmField
		val BUILD_PATTERN: ParserStep = ParserStep(1, 3)

		@JvmField
		val UNUSED_PATTERN: ParserStep = ParserStep(1, 4)
	}
}
