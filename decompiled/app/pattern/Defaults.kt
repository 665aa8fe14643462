/*
 * Holds one shared instance whose nested objects get only null arguments, apart from a bare K().
 */
package app.pattern

import app.pattern.I
import app.pattern.K
import app.pattern.L_2
import app.pattern.s_2

object Defaults {
	/** Shared default instance. */
	@JvmField
	val defaultSettings: s_2 = s_2(I(null, null, null, null), K(), L_2(null, null, null, null), null)
}
