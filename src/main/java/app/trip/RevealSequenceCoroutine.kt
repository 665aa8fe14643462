/*
 * Runs a timed reveal over logo, brand, background and text animatables. It mixes inline
 * suspending animations with child coroutines launched in the supplied scope. The phases are split
 * by fixed delays: 100 ms, the joined pop and rotation springs, 250 ms, the 450 ms logoX slide,
 * 1500 ms, a final batch, then 1300 ms. Only the pop and rotation jobs are awaited.
 */
package app.trip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

// Staggered entrance animation; marks revealDone when all steps have been started.
class RevealSequenceCoroutine(private val logoX: Animatable<Float, AnimationVector1D>, private val logoTargetX: Float, private val logoAlpha: Animatable<Float, AnimationVector1D>, private val logoPop: Animatable<Float, AnimationVector1D>, private val logoRotation: Animatable<Float, AnimationVector1D>, private val logoShiftX: Float, private val brandAlpha: Animatable<Float, AnimationVector1D>, private val brandX: Animatable<Float, AnimationVector1D>, private val backgroundY: Animatable<Float, AnimationVector1D>, private val backgroundTargetY: Float, private val logoY: Animatable<Float, AnimationVector1D>, private val logoTargetY: Float, private val logoScale: Animatable<Float, AnimationVector1D>, private val textAlpha: Animatable<Float, AnimationVector1D>, private val textY: Animatable<Float, AnimationVector1D>, private val revealDone: MutableState<Boolean>, private val scope: CoroutineScope) {
  suspend fun run() {
      delay(100)
      scope.launch { TitleSlideAnimation(logoAlpha).run() }
      val subtitleJob = scope.launch {
          FadeInCoroutine(logoPop).run()
      }

      val cardJob = scope.launch {
          FadeToZeroAltCoroutine(logoRotation).run()
      }

      // Both springs must settle before the 250 ms pause starts, but the title slide launched
      // above is not awaited.
      subtitleJob.join()
      cardJob.join()
      delay(250)
      // This call is inline, so run is held here for the full 450 ms before the next launches.
      logoX.animateTo(targetValue = logoTargetX, animationSpec = tween(450, 0, standardEasing))
      scope.launch { SubtitleSlideAnimation(logoX, logoShiftX).run() }
      scope.launch { ResultFadeAnimation(brandAlpha).run() }
      scope.launch { FooterFadeAnimation(brandX).run() }
      // The two delays add up to 1500 ms before the final batch is launched.
      delay(650)
      delay(850)
      scope.launch { ButtonFadeAnimation(backgroundY, backgroundTargetY).run() }
      // logoX was also animated above; the newer animation cancels the older.
      scope.launch { IconSlideAnimation(logoX).run() }
      scope.launch { IconFadeAnimation(logoY, logoTargetY).run() }
      scope.launch { BadgeFadeAnimation(logoScale).run() }
      scope.launch {
          // brandAlpha was also animated above; this fade cancels that one.
          FadeToZeroCoroutine(brandAlpha).run()
      }

      scope.launch { FadeInAnimation(textAlpha)(this) }
      scope.launch { FadeOutAnimation(textY)(this) }
      // revealDone is set 1300 ms after the last launch, whether or not those animations have
      // finished.
      delay(1300)
      revealDone.value = true
  }
}
