/*
 * Property reference for timeZoneId on s_2. get reads field d and a writes it, casting the
 * receiver to s_2 and the value to String?. TIME_ZONE_ID is a ready-made instance.
 */
package app.pattern

import app.pattern.s_2

class TimeZoneIdProperty(
	value: Class<*>,
	name: String,
	signature: String,
	flags: Int,
) : kotlin.jvm.internal.o_2(value, name, signature, flags) {
	override fun get(receiver: Any?): Any? = (receiver as s_2).d

	override fun a(receiver: Any?, value: Any?) {
		(receiver as s_2).d = value as String?
	}

	companion object {
		@JvmField
		val TIME_ZONE_ID: TimeZoneIdProperty = TimeZoneIdProperty(
			s_2::class.java,
			"timeZoneId",
			"getTimeZoneId()Ljava/lang/String;",
			0,
		)
	}
}
