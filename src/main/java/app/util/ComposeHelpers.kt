package app.util

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Number formatting for the settings forms, in the Indonesian style: '.' groups thousands and ','
 * is the decimal mark.
 */
object ComposeHelpers {

    @JvmStatic
    fun formatThousands(value: Long): String = DecimalFormat(
        "#,##0",
        DecimalFormatSymbols(Locale("", "")).apply { groupingSeparator = '.' }).format(value)

    private fun digitsOf(text: String): String = text.filter { Character.isDigit(it) }

    private fun groupDigits(digits: String): String {
        if (digits.isEmpty()) return "0"
        val number = digits.toLongOrNull()
        return if (number != null) formatThousands(number) else digits
    }

    /**
     * Reformats a number as it is typed. A typed '.' that cannot be grouping (at the end, or not
     * followed by exactly three digits) is taken as the decimal mark and shown as ','.
     */
    @JvmStatic
    fun formatNumericInput(input: String): String {
        if (input.length == 0) return ""

        // Handle comma sections
        if (input.contains(',')) {
            val parts = input.split(',', limit = 2)
            val fraction = digitsOf(parts.getOrNull(1) ?: "")
            return "${groupDigits(digitsOf(parts[0]))},$fraction"
        }

        // Handle dot sections
        val dotCount = input.count { it == '.' }
        if (dotCount > 1) {
            // Grouping dots, plus a decimal mark when the last dot was just typed.
            val grouped = groupDigits(digitsOf(input))
            return if (input.endsWith('.')) "$grouped," else grouped
        }

        if (dotCount == 1) {
            val parts = input.split('.', limit = 2)
            val digits = digitsOf(parts[0])
            val fraction = digitsOf(parts[1])
            if (input.endsWith('.')) return "${groupDigits(digits)},"
            // A dot followed by exactly three digits is read as a thousands separator
            if (fraction.length == 3 && digits.length in 1..3) {
                return groupDigits(digits + fraction)
            }
            return "${groupDigits(digits)},$fraction"
        }

        // Integer-only or other cases
        val digits = digitsOf(input)
        if (digits.length == 0) return ""
        return groupDigits(digits)
    }

    /** Parses the format above back into a number; null when it is not one. */
    @JvmStatic
    fun parseDecimalInput(input: String): BigDecimal? {
        val trimmed = input.trim()
        if (trimmed.length == 0) return null
        // Comma is the decimal separator, dots group thousands
        if (trimmed.contains(',')) {
            return trimmed.replace(".", "").replace(",", ".").toBigDecimalOrNull()
        }
        val dotCount = trimmed.count { it == '.' }
        if (dotCount > 1) {
            return trimmed.replace(".", "").toBigDecimalOrNull()
        }
        if (dotCount == 1) {
            val parts = trimmed.split('.')
            if (parts[1].length == 3 && parts[1].all { Character.isDigit(it) }) {
                return (parts[0] + parts[1]).toBigDecimalOrNull()
            }
        }
        return trimmed.toBigDecimalOrNull()
    }

    /** Keeps only the digits, grouped by thousands. */
    @JvmStatic
    fun formatDigitsOnly(input: String): String {
        val digits = digitsOf(input)
        if (digits.length == 0) return ""
        return groupDigits(digits)
    }

    /** The About screen. */
    @Composable
    fun AboutScreen(onBack: () -> Unit) {
        Text("ABOUT")
    }

    /** km/L for display and for the edit field: grouped whole part, ',' before the decimals. */
    @JvmStatic
    fun formatEfficiency(efficiency: BigDecimal): String {
        var text = efficiency.toPlainString()
        val parts = text.split('.')
        val integerPart = parts[0]
        val decimalPart = parts.getOrNull(1)
        val number = integerPart.toLongOrNull()
        if (number != null) {
            text = formatThousands(number)
            if (decimalPart != null && decimalPart.length > 0 && decimalPart != "0") {
                text = "$text,$decimalPart"
            } else if (decimalPart == "0" && number < 1000L) {
                text = "$number,0"
            }
        }
        return text
    }
}
