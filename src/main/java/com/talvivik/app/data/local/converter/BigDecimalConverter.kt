/*
 * Room converters that store BigDecimal as text via toPlainString, so 1E+3 is saved as 1000.
 */
package com.talvivik.app.data.local.converter

import androidx.room.TypeConverter
import java.math.BigDecimal

class BigDecimalConverter {
    @TypeConverter
    fun fromBigDecimal(value: BigDecimal?): String? {
        return value?.toPlainString()
    }

    @TypeConverter
    fun toBigDecimal(value: String?): BigDecimal? {
        // Null stays null, and unparseable text reads back as ZERO.
        return try {
            value?.let { BigDecimal(it) }
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }
}
