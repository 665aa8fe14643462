/*
 * Draws a clickable 48 dp circle with a shadow and a 24 dp drawable centred in it; the fill colour
 * is the only thing selected changes.
 */
package app.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A round 48 dp map button; selected shows it busy in the accent colour. */
@Composable
fun MapActionButton(iconRes: Int, selected: Boolean = false, onClick: () -> Unit, description: String? = null) {
    // Shadow and background both use CircleShape, so the shadow follows the circle, and clickable
    // comes after size, so the whole 48 dp area takes taps.
    Box(
        modifier = Modifier
            .size(48.dp)
            .shadow(6.dp, CircleShape)
            .background(if (selected) Color(0xFF7542EF) else Color(0xFFC0BEF8), CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // A null description leaves the icon without a spoken label.
        Image(painterResource(iconRes), contentDescription = description, modifier = Modifier.size(24.dp))
    }
}
