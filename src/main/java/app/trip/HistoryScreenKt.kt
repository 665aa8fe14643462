/*
 * Holds the app's shared easing curves, colors and font family, and builds an animated splash
 * screen that ends in a get-started button. GetStartedButton measures the space it is given,
 * scales every position from a 412 x 917 layout, and keeps one Animatable for each moving
 * property. A single LaunchedEffect hands all of these Animatables, together with their target
 * values, to RevealSequenceCoroutine. The Canvas, the logo, the brand image and the text column
 * each read those Animatables, so they follow the values as they change.
 */
package app.trip

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.max
import kotlin.math.min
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
import com.talvivik.app.R

private val softEasing = CubicBezierEasing(0.25f, 1.0f, 0.5f, 1.0f)

/**
 * A damping ratio of 0.38 is well below 1, so an animation on this spring overshoots its target
 * and then settles back.
 */
val bouncySpring = spring<Float>(dampingRatio = 0.38f, stiffness = 200.0f)

val standardEasing = FastOutSlowInEasing

val emphasizedEasing = CubicBezierEasing(0.16f, 1.0f, 0.3f, 1.0f)

val decelerateEasing = CubicBezierEasing(0.25f, 1.0f, 0.5f, 1.0f)

/** The splash tagline's fade and slide (FadeInAnimation, FadeOutAnimation). */
val FadeEasing = emphasizedEasing

val defaultColor = Color(4293455615L)

val whiteColor = Color(4294967295L)

val accentColor = Color(4278783833L)

val purpleColor = Color(4281933245L)

/**
 * Medium and Light both map to the regular font file, so text that asks for either weight draws
 * with the same face as Normal.
 */
val appFontFamily = FontFamily(
    Font(R.font.app_bold, FontWeight.Bold),
    Font(R.font.app_semibold, FontWeight.SemiBold),
    Font(R.font.app_regular, FontWeight.Normal),
    Font(R.font.app_regular, FontWeight.Medium),
    Font(R.font.app_regular, FontWeight.Light)
)

@Composable
fun GetStartedButton(onGetStartedClick: () -> Unit) {
    val revealDone = remember { mutableStateOf(value = false) }
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Laid out on a 412 x 917 reference screen: vertical values scale by height, horizontal
        // ones by width, sizes by the tighter of the two.
        val widthScale = maxWidth.value / 412
        val heightScale = maxHeight.value / 917
        // Example on a 360 x 800 screen: widthScale = 360 / 412 ≈ 0.874 and heightScale = 800 /
        // 917 ≈ 0.872. That gives scale ≈ 0.872 and logoTargetY = 178 x 0.872 ≈ 155.
        val scale = min(widthScale, heightScale)
        val logoTargetY = 178 * heightScale
        val targetX = 129 * widthScale
        val shiftX = -74f * scale
        // The circle's radius never drops below 540dp, because widthScale is clamped to at least
        // 1. A 360-wide screen keeps 540, while an 824-wide screen gets 1080.
        val backgroundSize = max(widthScale, 1.0f) * 540
        val backgroundTargetY = 680 * heightScale
        val rowHeight = 64 * scale

        // Each Animatable is remembered without keys. Its start value therefore uses the scale
        // from the first composition and is not reset if the constraints change later.
        val backgroundY = remember { Animatable(-91f * heightScale) }
        val logoAlpha = remember { Animatable(0f) }
        val logoPop = remember { Animatable(0f) }
        val logoRotation = remember { Animatable(180f) }
        val logoX = remember { Animatable(0f) }
        val logoY = remember { Animatable(409.52f * heightScale) }
        val logoScale = remember { Animatable(1f) }
        val brandAlpha = remember { Animatable(0f) }
        val brandX = remember { Animatable(25f) }
        val textAlpha = remember { Animatable(0f) }
        val textY = remember { Animatable(160f) }

        // Keyed on Unit, the effect starts once when this composable enters the composition. Its
        // own coroutine scope is passed as the last argument, so any work launched in that scope
        // is cancelled when the screen leaves the composition.
        LaunchedEffect(Unit) {
            RevealSequenceCoroutine(
                logoX, targetX, logoAlpha, logoPop, logoRotation, shiftX, brandAlpha, brandX,
                backgroundY, backgroundTargetY, logoY, logoTargetY, logoScale, textAlpha, textY, revealDone, this
            ).run()
        }

        // The white screen with the purple circle, whose top edge follows backgroundY.
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawRect(color = whiteColor)
            // backgroundSize is in dp and is converted to pixels here. Placing the center one
            // radius below backgroundY puts the circle's top edge exactly at backgroundY, which
            // starts at -91 x heightScale, above the screen.
            val radius = backgroundSize.dp.toPx()
            drawCircle(
                color = purpleColor,
                radius = radius,
                center = Offset(size.width / 2f, backgroundY.value.dp.toPx() + radius)
            )
        }

        // The layer block is remembered once, so the same object is reused across recompositions,
        // and the graphicsLayer lambda calls it on the layer's scope.
        val logoLayer = remember { ComposeActionLambda(1, logoPop, logoScale, logoRotation, logoAlpha) }
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(x = logoX.value.dp, y = logoY.value.dp)
                .size(width = (126.38f * scale).dp, height = (98.995f * scale).dp)
                .graphicsLayer { logoLayer(this) },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.splash_logo),
                contentDescription = "TalviVik Logo",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }

        // brandX starts at 25 in unscaled dp and is added to a scaled 58.5 offset. On the example
        // screen, the image therefore starts 25 + 51 ≈ 76dp to the right of the top-center
        // position.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(x = (brandX.value + 58.5f * scale).dp, y = (429 * heightScale).dp)
                .size(width = (158 * scale).dp, height = rowHeight.dp)
                .graphicsLayer(GraphicsLayerAlphaUpdater(brandAlpha, 0)),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.splash_brand),
                contentDescription = "TalviVik Brand Text",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }

        // textY starts at 160 and is added to 371 x heightScale, so at first the column sits 160dp
        // lower than that scaled position.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = (textY.value + 371 * heightScale).dp)
                .fillMaxWidth()
                .padding(horizontal = (24 * scale).dp)
                .graphicsLayer(GraphicsLayerAlphaUpdater(textAlpha, 1)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Your Journey Starts Here!",
                color = accentColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = "Hitung BBM, temukan SPBU, mulai perjalananmu.",
                color = accentColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center
            )
            // The gap above the button scales with height only, giving 75 x 0.872 ≈ 65dp on the
            // example screen.
            Spacer(modifier = Modifier.height((75 * heightScale).dp))
            // The width is capped at 210dp: scale 1.0 would give 220 and is cut to 210, while
            // scale 0.872 gives about 192. The height matches rowHeight, the same height as the
            // brand image.
            Button(
                onClick = onGetStartedClick,
                modifier = Modifier
                    .width(minOf((220 * scale).dp, 210.dp))
                    .height(rowHeight.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(containerColor = purpleColor, contentColor = whiteColor),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 2.dp),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp)
            ) {
                with(TripButtonContent.calculateNowButton) { invoke() }
            }
        }
    }
}
