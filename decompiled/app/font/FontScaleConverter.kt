/*
 * Converts font sizes between sp and dp by passing a value and two paired lookup tables to
 * FloatInterpolation.interpolate. The tables are validated once at construction and are only read
 * afterwards. Equality and hashing follow their contents.
 */
package app.font

import math.FloatInterpolation
import java.util.Arrays

class FontScaleConverter(fromSpValues: FloatArray, toDpValues: FloatArray) : FloatScaleConverter {
  @JvmField
  val fromSpValues: FloatArray
  @JvmField
  val toDpValues: FloatArray
  init {
    // Each sp entry needs a dp partner, so the lengths must match and be nonzero: sizes 3 and 3
    // pass, while 3 and 4, or 0 and 0, throw.
    if (fromSpValues.size != toDpValues.size || fromSpValues.size == 0) {
      throw IllegalArgumentException("Array lengths must match and be nonzero")
    }
    this.fromSpValues = fromSpValues
    this.toDpValues = toDpValues
  }

  override fun hashCode(): Int {
    // Hashes the array contents rather than their identity, which keeps it consistent with equals.
    var hash = Arrays.hashCode(fromSpValues)
    hash = 31 * hash + Arrays.hashCode(toDpValues)
    return hash
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null) return false
    if (other !is FontScaleConverter) return false
    val otherConverter = other
    return Arrays.equals(this.fromSpValues, otherConverter.fromSpValues) && Arrays.equals(
      toDpValues,
      otherConverter.toDpValues
    )
  }

  override fun toString(): String {
    return "FontScaleConverter" + "{" +
      "fromSpValues=" + Arrays.toString(fromSpValues) +
      ", toDpValues=" + Arrays.toString(toDpValues) +
      "}"
  }

  override fun convertToDp(sp: Float): Float {
    // The two directions differ only in the order the tables are passed.
    return FloatInterpolation.interpolate(sp, toDpValues, fromSpValues)
  }

  override fun convertToSp(dp: Float): Float {
    return FloatInterpolation.interpolate(dp, fromSpValues, toDpValues)
  }
}
