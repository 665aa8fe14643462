/*
 * Draws a fixed-width card that asks the user to confirm deleting a history entry, with two
 * buttons side by side below the question. The card keeps no state of its own. The confirm button
 * calls onConfirm and then onCancel, and the cancel button calls only onCancel. The caller
 * therefore decides both what confirming does and how the card is closed.
 */
package app.trip

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvivik.app.R

@Composable
fun DeleteHistoryDialog(onConfirm: () -> Unit, onCancel: () -> Unit) {
    // The border and the background use the same shape, with 18dp top corners and 22dp bottom
    // corners, so the outline follows the fill. With 22dp of padding on each side, the content
    // inside is 320 - 44 = 276dp wide.
    Column(
        modifier = Modifier
            .width(320.dp)
            .border(1.dp, Color(4290754554L), RoundedCornerShape(18.dp, 18.dp, 22.dp, 22.dp))
            .background(Color(4294045695L), RoundedCornerShape(18.dp, 18.dp, 22.dp, 22.dp))
            .padding(horizontal = 22.dp, vertical = 22.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // accentColor is the shared top-level color from the same package. The text fills the full
        // width, so TextAlign.Center centers each wrapped line rather than the text block as a
        // whole.
        Text(
            text = "Apakah Anda yakin ingin menghapus riwayat ini?",
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                color = accentColor,
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                fontFamily = FontFamily(Font(R.font.app_bold)),
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
        )
        Spacer(Modifier.height(20.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Modifier order matters here: the shadow is drawn outside the shape, the fill comes
            // next, and clip comes before clickable so the press ripple stays inside the rounded
            // corners. The two 120dp buttons plus the 14dp spacer take 254dp of the 276dp row.
            Box(
                modifier = Modifier
                    .width(120.dp)
                    .height(38.dp)
                    .shadow(
                        elevation = 2.2.dp,
                        shape = RoundedCornerShape(16.dp, 16.dp, 20.dp, 20.dp),
                        ambientColor = Color(0x40000000),
                        spotColor = Color(0x40000000)
                    )
                    .background(Color(4292617766L), RoundedCornerShape(16.dp, 16.dp, 20.dp, 20.dp))
                    .clip(RoundedCornerShape(16.dp, 16.dp, 20.dp, 20.dp))
                    .clickable(onClick = remember(onConfirm, onCancel) {
                        {
                            // onConfirm runs first and onCancel right after it, so the same click
                            // that confirms also closes the dialog. The lambda is remembered with
                            // both callbacks as keys, so a new callback passed in by the caller
                            // replaces it.
                            onConfirm()
                            onCancel()
                        }
                    }),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Hapus",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = FontFamily(Font(R.font.app_bold))
                    )
                )
            }
            Spacer(Modifier.width(14.dp))
            // This button has the same size, shadow and shape as the confirm button. Only its
            // fill, its text color and its click handler differ.
            Box(
                modifier = Modifier
                    .width(120.dp)
                    .height(38.dp)
                    .shadow(
                        elevation = 2.2.dp,
                        shape = RoundedCornerShape(16.dp, 16.dp, 20.dp, 20.dp),
                        ambientColor = Color(0x40000000),
                        spotColor = Color(0x40000000)
                    )
                    .background(Color(4293322470L), RoundedCornerShape(16.dp, 16.dp, 20.dp, 20.dp))
                    .clip(RoundedCornerShape(16.dp, 16.dp, 20.dp, 20.dp))
                    .clickable(onClick = remember(onCancel) { { onCancel() } }),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Batal",
                    style = TextStyle(
                        color = accentColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = FontFamily(Font(R.font.app_bold))
                    )
                )
            }
        }
    }
}
