/*
 * Formats and parses numbers in the Indonesian style, with '.' grouping thousands and ',' as the
 * decimal mark, and draws three pieces of settings UI in Compose. formatThousands is where
 * grouping happens: formatNumericInput and formatDigitsOnly reach it through groupDigits, and
 * formatEfficiency calls it directly. parseDecimalInput reads those strings back into BigDecimal.
 * EditVehicleDialog seeds its efficiency field through formatEfficiency and keeps its field and
 * error state in remembered holders that it shares with the form callbacks. AboutScreen builds its
 * info card from iconTextRow.
 */
package app.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fuel.VehicleModel
import app.map2.StateSetter
import app.trip.FormActions
import app.trip.SettingsHeader
import app.trip.SettingsDialogCard
import app.trip.SettingsTextField
import app.trip.VehicleTypeField
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import com.talvivik.app.R

/**
 * Number formatting for the settings forms, in the Indonesian style: '.' groups thousands and ','
 * is the decimal mark; the icon row, the "Edit Detail Kendaraan" dialog and the About screen.
 */
object ComposeHelpers {

    /**
     * Root-locale symbols with only the grouping separator changed keep the output independent of
     * the device locale. The pattern has no fraction part, so 1234567 gives "1.234.567" and -1234
     * gives "-1.234". A new formatter is built on each call.
     */
    @JvmStatic
    fun formatThousands(value: Long): String = DecimalFormat(
        "#,##0",
        DecimalFormatSymbols(Locale("", "")).apply { groupingSeparator = '.' }).format(value)

    /**
     * Every character that is not a digit is dropped, including '.', ',' and '-', so a sign never
     * survives this step.
     */
    private fun digitsOf(text: String): String = text.filter { Character.isDigit(it) }

    private fun groupDigits(digits: String): String {
        // Empty digits give "0", so a bare decimal such as ",5" still gets a whole part.
        if (digits.isEmpty()) return "0"
        // A run too long for a Long fails here and comes back ungrouped. Otherwise leading zeros
        // are lost, so "007" gives "7".
        val number = digits.toLongOrNull()
        return if (number != null) formatThousands(number) else digits
    }

    /**
     * Reformats a number as it is typed. A typed '.' that cannot be grouping (at the end, or not
     * followed by exactly three digits) is taken as the decimal mark and shown as ','.
     */
    @JvmStatic
    fun formatNumericInput(input: String): String {
        // Empty input stays empty, unlike empty digits, which groupDigits turns into "0".
        if (input.length == 0) return ""

        // Handle comma sections
        if (input.contains(',')) {
            // With limit 2, only the first comma splits. Later commas and any dots in the fraction
            // are filtered out, and the whole part is regrouped, so "1.234,5a6" becomes
            // "1.234,56".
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
            // A trailing dot becomes the decimal mark, so "12." shows as "12,".
            if (input.endsWith('.')) return "${groupDigits(digits)},"
            // A dot followed by exactly three digits is read as a thousands separator
            if (fraction.length == 3 && digits.length in 1..3) {
                return groupDigits(digits + fraction)
            }
            return "${groupDigits(digits)},$fraction"
        }

        // Integer-only or other cases
        val digits = digitsOf(input)
        // Input with no digits at all, such as "abc", clears the field rather than showing 0.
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
            // Dots are stripped before the comma turns into '.', so "1.234,5" parses as 1234.5.
            return trimmed.replace(".", "").replace(",", ".").toBigDecimalOrNull()
        }
        val dotCount = trimmed.count { it == '.' }
        if (dotCount > 1) {
            // Several dots can only be grouping, so "1.234.567" parses as 1234567.
            return trimmed.replace(".", "").toBigDecimalOrNull()
        }
        if (dotCount == 1) {
            val parts = trimmed.split('.')
            // A single dot followed by exactly three digits is read as grouping, matching
            // formatNumericInput. So "1.234" is 1234 and "-1.500" is -1500, while "12.5" falls
            // through and is read as 12.5.
            if (parts[1].length == 3 && parts[1].all { Character.isDigit(it) }) {
                return (parts[0] + parts[1]).toBigDecimalOrNull()
            }
        }
        // Plain integers and other one-dot forms go to Kotlin's parser. Anything it rejects, such
        // as inner spaces or stray letters, gives null.
        return trimmed.toBigDecimalOrNull()
    }

    /** Keeps only the digits, grouped by thousands. */
    @JvmStatic
    fun formatDigitsOnly(input: String): String {
        // Only digits are kept, so "Rp 12.500" gives "12.500" and a decimal part is merged in, as
        // in "12,5" giving "125". No digits gives "" rather than "0".
        val digits = digitsOf(input)
        if (digits.length == 0) return ""
        return groupDigits(digits)
    }

    /**
     * Loaded once with the object and used in every text style here, including the 400-weight
     * subtitle.
     */
    private val boldFont = FontFamily(Font(R.font.app_bold))

    /** A 46-dp round icon beside a title over a subtitle (the About rows). */
    @Composable
    fun iconTextRow(iconResId: Int, title: String, subtitle: String) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(46.dp).background(Color(0xFFC9C4FB), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // Color.Unspecified leaves the drawable's own colours untinted, and the title
                // doubles as the accessibility description.
                Icon(
                    painter = painterResource(iconResId),
                    contentDescription = title,
                    modifier = Modifier.size(35.dp),
                    tint = Color.Unspecified
                )
            }
            // The weight gives the text column whatever width is left after the icon and the 16-dp
            // spacing.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = Color(0xFF090F59),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(600),
                        fontFamily = boldFont
                    )
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text = subtitle,
                    style = TextStyle(
                        color = Color(0xFF606995),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = boldFont
                    )
                )
            }
        }
    }

    /**
     * The dialog body for editing a custom vehicle; the caller hosts it. Its fields start from
     * vehicle again whenever another vehicle is handed in. The efficiency field has no label.
     */
    @Composable
    fun EditVehicleDialog(
        vehicle: VehicleModel?,
        onSave: (String, String, BigDecimal) -> Unit,
        onCancel: () -> Unit,
        onDelete: () -> Unit
    ) {
        // Keyed on vehicle, so these holders are recreated when another vehicle arrives and
        // survive recomposition otherwise. With no vehicle, the type starts as "Mobil" and the
        // other fields start empty.
        val nameState = remember(vehicle) { mutableStateOf(vehicle?.name ?: "") }
        val typeState = remember(vehicle) { mutableStateOf(vehicle?.type ?: "Mobil") }
        val efficiencyState = remember(vehicle) {
            // Seeded through formatEfficiency, so the field starts in the format that
            // parseDecimalInput reads back: 1500.0 shows as "1.500", which parses to 1500.
            mutableStateOf(vehicle?.fuelEfficiency?.let { formatEfficiency(it) } ?: "")
        }
        // One error holder is shared by both text-field setters and the save action, and the card
        // shows whatever it currently holds.
        val errorState = remember(vehicle) { mutableStateOf<String?>(null) }
        SettingsDialogCard(
            title = "Edit Detail Kendaraan",
            error = errorState.value,
            onSave = remember(vehicle, onSave) {
                // Rebuilt only when vehicle or onSave changes, so it keeps pointing at the state
                // holders the fields are writing to.
                FormActions(onSave, nameState, typeState, efficiencyState, errorState)
            },
            onCancel = onCancel,
            deleteDescription = "Hapus Kendaraan",
            onDelete = onDelete
        ) {
            SettingsTextField(nameState.value, StateSetter(nameState, errorState, 3), "Nama Kendaraan")
            // The type picker writes straight to its state and, unlike the two text fields, is not
            // given errorState.
            VehicleTypeField(typeState.value) { typeState.value = it }
            SettingsTextField(
                efficiencyState.value,
                StateSetter(efficiencyState, errorState, 4),
                "",
                KeyboardOptions(keyboardType = KeyboardType.Decimal)
            )
        }
    }

    /** The About screen: logo, app name and three rows. The texts left empty are empty as shipped. */
    @Composable
    fun AboutScreen(onBack: () -> Unit) {
        Column(modifier = Modifier.fillMaxSize().background(Color(0xFFECEBFF))) {
            SettingsHeader(title = "", onBack = onBack)
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 28.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Modifier order matters here: the shadow is drawn around the rounded shape, the
                // white fill is painted inside it, and clip then trims the logo to the same 22-dp
                // corners.
                Box(
                    modifier = Modifier
                        .size(90.dp)
                        .shadow(
                            elevation = 12.dp,
                            shape = RoundedCornerShape(22.dp),
                            ambientColor = Color(0xFFBFB7FA),
                            spotColor = Color(0xFFBFB7FA)
                        )
                        .background(Color.White, RoundedCornerShape(22.dp))
                        .clip(RoundedCornerShape(22.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.about_logo),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize().padding(1.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                Spacer(Modifier.height(14.dp))
                Text(
                    text = "",
                    style = TextStyle(
                        color = Color(0xFF090F59),
                        fontSize = 28.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = boldFont
                    )
                )
                Spacer(Modifier.height(28.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.5.dp, Color(0xFFD3CFF6), RoundedCornerShape(21.dp))
                        .background(Color(0xFFE7E4FE), RoundedCornerShape(21.dp))
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    iconTextRow(R.drawable.ic_versi, "Versi aplikasi", "1.0.0")
                    // The 60-dp start inset makes the divider begin near the text column instead
                    // of under the round icon.
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 60.dp, top = 4.dp, bottom = 4.dp),
                        thickness = 1.dp,
                        color = Color(0xFFD3CFF6)
                    )
                    iconTextRow(R.drawable.ic_informasi, "Informasi aplikasi", "Fuel Calculator + SPBU Finder")
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 60.dp, top = 4.dp, bottom = 4.dp),
                        thickness = 1.dp,
                        color = Color(0xFFD3CFF6)
                    )
                    iconTextRow(R.drawable.ic_pengembang, "Pengembang", "")
                }
            }
        }
    }

    /** km/L for display and for the edit field: grouped whole part, ',' before the decimals. */
    @JvmStatic
    fun formatEfficiency(efficiency: BigDecimal): String {
        // toPlainString avoids exponent notation, so a value such as 1E+3 becomes "1000" before it
        // is split on '.'.
        var text = efficiency.toPlainString()
        val parts = text.split('.')
        val integerPart = parts[0]
        val decimalPart = parts.getOrNull(1)
        val number = integerPart.toLongOrNull()
        // Runs only when the whole part fits a Long. Otherwise the plain string, with its '.', is
        // returned unchanged.
        if (number != null) {
            text = formatThousands(number)
            // The scale is kept: 1234.50 gives "1.234,50", 12.00 gives "12,00" and 12.5 gives
            // "12,5".
            if (decimalPart != null && decimalPart.length > 0 && decimalPart != "0") {
                text = "$text,$decimalPart"
            } else if (decimalPart == "0" && number < 1000L) {
                text = "$number,0"
            }
        }
        return text
    }
}
