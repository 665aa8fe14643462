/*
 * Springs the given animatable to 0 with bouncySpring; run returns only when the value settles or
 * is cancelled.
 */
package app.trip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class FadeToZeroAltCoroutine(private val animatable: Animatable<Float, AnimationVector1D>) {
  suspend fun run() {
      animatable.animateTo(targetValue = 0f, animationSpec = bouncySpring)
  }
}
