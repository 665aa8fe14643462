package app.trip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class FadeOutAnimation(private val animatable: Animatable<Float, AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Animates the value down to 0 over 1300 ms, 200 ms longer than the fade-in.
        animatable.animateTo(targetValue = 0f, animationSpec = tween(durationMillis = 1300, easing = FadeEasing))
    }
}
