package app.trip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

// The splash steps RevealSequenceCoroutine launches; each moves one of the splash's holders
// (see GetStartedButton for which) to its end value.

/** The logo's alpha up to 1 while it spins in. */
class TitleSlideAnimation(private val animatable: Animatable<Float, AnimationVector1D>) {
    suspend fun run() {
        animatable.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = 400, easing = standardEasing))
    }
}

/** The logo's x over to its place left of the brand text. */
class SubtitleSlideAnimation(private val animatable: Animatable<Float, AnimationVector1D>, private val targetValue: Float) {
    suspend fun run() {
        animatable.animateTo(targetValue = targetValue, animationSpec = tween(durationMillis = 600, easing = emphasizedEasing))
    }
}

/** The brand text's alpha up to 1. */
class ResultFadeAnimation(private val animatable: Animatable<Float, AnimationVector1D>) {
    suspend fun run() {
        animatable.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = 500, easing = standardEasing))
    }
}

/** The brand text's x shift back to 0, so it slides in beside the logo. */
class FooterFadeAnimation(private val animatable: Animatable<Float, AnimationVector1D>) {
    suspend fun run() {
        animatable.animateTo(targetValue = 0f, animationSpec = tween(durationMillis = 600, easing = emphasizedEasing))
    }
}

/** The background circle's y down to its target, uncovering the white screen. */
class ButtonFadeAnimation(private val animatable: Animatable<Float, AnimationVector1D>, private val targetValue: Float) {
    suspend fun run() {
        animatable.animateTo(targetValue = targetValue, animationSpec = tween(durationMillis = 900, easing = emphasizedEasing))
    }
}

/** The logo's x back to the centre. */
class IconSlideAnimation(private val animatable: Animatable<Float, AnimationVector1D>) {
    suspend fun run() {
        animatable.animateTo(targetValue = 0f, animationSpec = tween(durationMillis = 900, easing = emphasizedEasing))
    }
}

/** The logo's y up to its target near the top. */
class IconFadeAnimation(private val animatable: Animatable<Float, AnimationVector1D>, private val targetValue: Float) {
    suspend fun run() {
        animatable.animateTo(targetValue = targetValue, animationSpec = tween(durationMillis = 900, easing = emphasizedEasing))
    }
}

/** The logo's scale up to 1.25 as it settles at the top. */
class BadgeFadeAnimation(private val animatable: Animatable<Float, AnimationVector1D>) {
    suspend fun run() {
        animatable.animateTo(targetValue = 1.25f, animationSpec = tween(durationMillis = 900, easing = emphasizedEasing))
    }
}
