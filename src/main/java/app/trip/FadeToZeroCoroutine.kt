/*
 * Tweens the alpha animatable to 0 over 350 ms, with no start delay and decelerateEasing; run
 * suspends until the tween finishes or is interrupted.
 */
package app.trip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class FadeToZeroCoroutine(private val alphaAnimatable: Animatable<Float, AnimationVector1D>) {
  suspend fun run() {
      alphaAnimatable.animateTo(targetValue = 0f, animationSpec = tween(350, 0, decelerateEasing))
  }
}
