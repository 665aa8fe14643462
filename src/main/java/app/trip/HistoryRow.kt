/*
 * Lays out one history card: a two-line text column that takes the row's free width, and a close
 * icon button at its end. A tap anywhere on the card outside the icon button calls onClick, while
 * the icon button calls onDelete.
 */
package app.trip

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One stored trip: the places, the detail lines under them, and the delete ("Close") icon. */
@Composable
fun HistoryRow(title: String, detail: String, onClick: () -> Unit, onDelete: () -> Unit) {
    // Modifier order matters here: the first padding spaces the cards outside the clip, clip and
    // background make the rounded white card, the border follows the same shape, clickable ripples
    // inside the clipped shape, and the last padding insets only the content. The end has no inner
    // padding because the icon button brings its own touch area.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White)
            .border(1.dp, Color(0xFFC9C4FB), RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(start = 14.dp, top = 12.dp, bottom = 12.dp)
    ) {
        // weight(1f) gives the texts only the width left after the icon button, so long titles
        // wrap instead of pushing the icon off the card.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = TextStyle(color = accentColor, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = appFontFamily)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = detail,
                style = TextStyle(color = Color(0xFF606995), fontSize = 12.sp, lineHeight = 17.sp, fontFamily = appFontFamily)
            )
        }
        IconButton(onClick = onDelete) {
            Icon(Icons.Filled.Close, contentDescription = "Close", modifier = Modifier.size(18.dp), tint = accentColor)
        }
    }
}
