package app.trip

import androidx.compose.animation.core.Animatable

class FadeToZeroAltCoroutine(private val alphaAnimatable: Animatable<Float>) {
  suspend fun run() {
      // A later animateTo on the same Animatable cancels this fade.
      alphaAnimatable.animateTo(targetValue = 0f, animationSpec = cardShape)
  }
}
