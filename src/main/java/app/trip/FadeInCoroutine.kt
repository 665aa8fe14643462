/*
 * Springs the given animatable to 1 with bouncySpring; run suspends until the spring settles or is
 * interrupted.
 */
package app.trip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class FadeInCoroutine(private val animatable: Animatable<Float, AnimationVector1D>) {
  suspend fun run() {
      animatable.animateTo(targetValue = 1f, animationSpec = bouncySpring)
  }
}
