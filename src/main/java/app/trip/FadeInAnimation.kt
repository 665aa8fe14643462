/*
 * Suspend block that animates the shared alpha Animatable up to 1 over 1100 ms with FadeEasing. It
 * suspends until the animation ends or is cancelled.
 */
package app.trip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class FadeInAnimation(private val alphaAnimatable: Animatable<Float, AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        alphaAnimatable.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = 1100, easing = FadeEasing))
    }
}
