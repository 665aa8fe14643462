package app.trip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

// Staggered entrance animation; marks visibilityState when all steps have been started.
class RevealSequenceCoroutine(private val heroOffsetAnimatable: Animatable<Float, AnimationVector1D>, private val heroTargetValue: Float, private val titleOffsetAnimatable: Animatable<Float, AnimationVector1D>, private val subtitleOffsetAnimatable: Animatable<Float, AnimationVector1D>, private val cardOffsetAnimatable: Animatable<Float, AnimationVector1D>, private val cardTargetValue: Float, private val resultAlphaAnimatable: Animatable<Float, AnimationVector1D>, private val footerAlphaAnimatable: Animatable<Float, AnimationVector1D>, private val buttonAlphaAnimatable: Animatable<Float, AnimationVector1D>, private val buttonTargetValue: Float, private val iconAlphaAnimatable: Animatable<Float, AnimationVector1D>, private val iconTargetValue: Float, private val badgeAlphaAnimatable: Animatable<Float, AnimationVector1D>, private val hintAlphaAnimatable: Animatable<Float, AnimationVector1D>, private val finalAlphaAnimatable: Animatable<Float, AnimationVector1D>, private val visibilityState: MutableState<Boolean>, private val scope: CoroutineScope) {
  suspend fun run() {
      // Jobs launched on scope are not children of run(), so cancelling run() leaves started
      // animations running.
      delay(100)
      scope.launch { TitleSlideAnimation(titleOffsetAnimatable).run() }
      val subtitleJob = scope.launch {
          FadeInCoroutine(subtitleOffsetAnimatable).run()
      }

      val cardJob = scope.launch {
          FadeToZeroAltCoroutine(cardOffsetAnimatable).run()
      }

      // Only the subtitle and card jobs are awaited; the title slide runs unjoined.
      subtitleJob.join()
      cardJob.join()
      delay(250)
      // Runs inline, so the following launches wait about 450 ms.
      heroOffsetAnimatable.animateTo(targetValue = heroTargetValue, animationSpec = tween(450, 0, standardEasing))
      scope.launch { SubtitleSlideAnimation(heroOffsetAnimatable, cardTargetValue).run() }
      scope.launch { ResultFadeAnimation(resultAlphaAnimatable).run() }
      scope.launch { FooterFadeAnimation(footerAlphaAnimatable).run() }
      // Together with the next delay, 1500 ms pass before the second wave.
      delay(650)
      delay(850)
      scope.launch { ButtonFadeAnimation(buttonAlphaAnimatable, buttonTargetValue).run() }
      // heroOffsetAnimatable was also animated at 222; the newer animation cancels the older.
      scope.launch { IconSlideAnimation(heroOffsetAnimatable).run() }
      scope.launch { IconFadeAnimation(iconAlphaAnimatable, iconTargetValue).run() }
      scope.launch { BadgeFadeAnimation(badgeAlphaAnimatable).run() }
      scope.launch {
          // resultAlphaAnimatable was also animated at 223; this fade cancels that one.
          FadeToZeroCoroutine(resultAlphaAnimatable).run()
      }

      scope.launch { FadeInAnimation(hintAlphaAnimatable)(this) }
      scope.launch { FadeOutAnimation(finalAlphaAnimatable)(this) }
      delay(1300)
      // Set 1300 ms after the last launches without joining them, so steps may still run.
      visibilityState.value = true
  }
}
