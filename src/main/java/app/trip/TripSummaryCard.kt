/*
 * Renders a trip summary card with three parts: a one-line origin-to-destination header, an
 * offline-estimate banner shown only when the current calculation result is flagged as fallback,
 * and a three-column footer for cost, fuel volume and distance. Every figure arrives as a
 * preformatted string and is shown as given. The only state read is calculationResult, so a change
 * to it recomposes the card and shows or hides the banner. Each value text is limited to one line
 * with ellipsis, so long values are cut off instead of wrapping.
 */
package app.trip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fuel.CalculationResult
import com.talvivik.app.R

/**
 * Menampilkan ringkasan perjalanan dan estimasi biaya bensin.
 */
@Composable
fun TripSummaryCard(
    from: String,
    to: String,
    calculationResult: State<CalculationResult?>,
    totalCost: String,
    totalLiters: String,
    jarak: String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 12.dp)
    ) {
        // The header row holds two icon and name pairs joined by an arrow, with 6dp between each
        // child.
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            Image(
                painter = painterResource(R.drawable.loc),
                contentDescription = "Asal",
                modifier = Modifier.size(15.dp)
            )
            // weight with fill = false caps each name at its share of the width left after the
            // icons and the arrow, but lets a short name shrink to its content. For example, with
            // 200dp left, each name may take up to 100dp, and a 40dp name keeps the arrow right
            // beside it.
            Text(
                text = from,
                modifier = Modifier.weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(color = Color(0xFF090F59), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            )
            Text(
                text = "➔",
                style = TextStyle(color = Color(0xFF7542EF), fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
            )
            Image(
                painter = painterResource(R.drawable.locnav),
                contentDescription = "Tujuan",
                modifier = Modifier.size(15.dp)
            )
            // This uses the same weight as the origin text, so two long names split the spare
            // width evenly and each ends in an ellipsis.
            Text(
                text = to,
                modifier = Modifier.weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(color = Color(0xFF090F59), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            )
        }

        // The safe call plus the comparison to true hides the banner both when there is no result
        // yet and when the result is not a fallback. Reading value here subscribes this composable
        // to the state.
        if (calculationResult.value?.isFallback == true) {
            Spacer(modifier = Modifier.height(8.dp))
            // The background and the border use the same 8dp rounded shape, so the fill stays
            // inside the outline, and the padding comes last so it insets only the content.
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFFEF3C7), RoundedCornerShape(8.dp))
                    .border(1.dp, Color(0xFFF59E0B).copy(alpha = 0.45f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 10.dp, vertical = 6.dp)
            ) {
                Icon(
                    imageVector = Icons.Outlined.CloudOff,
                    contentDescription = "Mode Offline",
                    modifier = Modifier.size(14.dp),
                    tint = Color(0xFFB45309)
                )
                // This label describes the fallback mode only; the numbers shown below are
                // computed elsewhere and passed in.
                Text(
                    text = "Mode Estimasi Offline (Jarak Garis Lurus × 1.25)",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(color = Color(0xFF78350F), fontSize = 11.sp, fontWeight = FontWeight.Medium)
                )
            }
        }

        // Equal 10dp gaps above and below the divider keep it centred between the header block and
        // the totals row.
        Spacer(modifier = Modifier.height(10.dp))
        HorizontalDivider(thickness = 1.dp, color = Color(0x30090F59))
        Spacer(modifier = Modifier.height(10.dp))

        // The three columns share the width by weights of 1.05, 0.95 and 0.9, which total 2.9.
        // After the two 1dp dividers, the cost column gets about 36% of the rest, the fuel column
        // about 33% and the distance column about 31%, giving the cost value the most room.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                modifier = Modifier.weight(1.05f)
            ) {
                Text(
                    text = "TOTAL BIAYA BBM -",
                    style = TextStyle(
                        color = Color(0xFF090F59),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.4.sp
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                // totalCost is shown exactly as passed in, so any currency symbol or separators
                // must already be in the string.
                Text(
                    text = totalCost,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(color = Color(0xFF090F59), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                )
            }

            // Garis pemisah vertikal
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .height(32.dp)
                    .background(Color(0x50090F59))
            )

            // The 8dp start padding applies inside this column's weighted width, so it pushes the
            // text away from the divider without changing how the row shares its width.
            Column(
                verticalArrangement = Arrangement.Center,
                modifier = Modifier
                    .weight(0.95f)
                    .padding(start = 8.dp)
            ) {
                Text(
                    text = "ESTIMASI BBM -",
                    style = TextStyle(
                        color = Color(0xFF090F59),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.4.sp
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = totalLiters,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(color = Color(0xFF090F59), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                )
            }

            // This second divider matches the first one, so both separators have the same look and
            // 32dp height.
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .height(32.dp)
                    .background(Color(0x50090F59))
            )

            Column(
                verticalArrangement = Arrangement.Center,
                modifier = Modifier
                    .weight(0.9f)
                    .padding(start = 8.dp)
            ) {
                Text(
                    text = "JARAK TEMPUH -",
                    style = TextStyle(
                        color = Color(0xFF090F59),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.4.sp
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                // jarak is shown as passed in, so any unit must already be part of the string.
                Text(
                    text = jarak,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(color = Color(0xFF090F59), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}
