package app.trip

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

private val softEasing = CubicBezierEasing(0.25f, 1.0f, 0.5f, 1.0f)

/**
 * Damping ratio 0.38 is below 1, so this spring overshoots and oscillates before it settles;
 * stiffness 200 sets how fast it gets there.
 */
val cardShape = spring<Float>(dampingRatio = 0.38f, stiffness = 200.0f)

val standardEasing = FastOutSlowInEasing

val emphasizedEasing = CubicBezierEasing(0.16f, 1.0f, 0.3f, 1.0f)

val decelerateEasing = CubicBezierEasing(0.25f, 1.0f, 0.5f, 1.0f)

val defaultColor = Color(4293455615L)

val dimmedColor = Color(4294967295L)

val accentColor = Color(4278783833L)

val lightTint = Color(4281933245L)

/**
 * Normal, Medium and Light all point at the same font resource, so those three weights render with
 * one file; only Bold and SemiBold have their own.
 */
val appFontFamily = FontFamily(
    Font(2131230722, FontWeight.Bold),
    Font(2131230721, FontWeight.SemiBold),
    Font(2131230720, FontWeight.Normal),
    Font(2131230720, FontWeight.Medium),
    Font(2131230720, FontWeight.Light)
)

@Composable
fun GetStartedButton(onGetStartedClick: () -> Unit) {
    var showDialog by remember { mutableStateOf(value = false) }
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        Button(onClick = onGetStartedClick) {
            Text("Mulai")
        }
    }
}
