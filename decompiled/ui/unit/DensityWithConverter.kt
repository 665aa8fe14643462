/*
 * Implements Density with sp-to-px and dp-to-sp conversion handed to a FloatScaleConverter;
 * density and fontScale are held and compared but are not used by those two conversions.
 */
package ui.unit

import app.font.FloatScaleConverter
import units.Dimens

class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FloatScaleConverter,
) : Density {
    override fun toPx(textUnit: TextUnit): Float {
        // Throws IllegalStateException unless the unit carries this exact type constant, which
        // toSp also stamps on its result.
        check(
            value = textUnit.type == TextUnitType(4294967296L),
        ) {
            "Only Sp can convert to Px"
        }
        val sp = textUnit.value
        return converter.convert(from = sp)
    }

    override fun toSp(dp: Float): TextUnit = Dimens.pack(converter.convertBack(to = dp), 4294967296L)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false

        // Float.compareTo counts NaN as equal to NaN, which matches the boxed hashCode below;
        // plain == would not.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toString(): String =
        "DensityWithConverter(" +
            "density=$density, " +
            "fontScale=$fontScale, " +
            "converter=$converter" +
            ")"
}
