package com.talvivik.app

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.viewmodel.FuelViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start command (`mvn -B -q test -Pstart`, see README): MainActivity hosted by Robolectric with
 * the local stand-ins running. The app runs for START_SECONDS (default 8); each screen it reaches is
 * written to target/screens/ as a PNG and its texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStart {
    @get:Rule(order = 0)
    val app = AppRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        val viewModel = compose.activity.run { androidx.lifecycle.ViewModelProvider(this)[FuelViewModel::class.java] }
        val seconds = (System.getenv("START_SECONDS") ?: "8").toInt()
        var shown: String? = null
        var seen = ""
        var stableTicks = 0
        compose.mainClock.autoAdvance = false
        repeat(seconds * 10) {
            // The Compose clock drives animations, the looper's clock the view model's delays.
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
            val now = viewModel.screenFlow.value.name.lowercase() + if (viewModel.isWalkthroughVisibleFlow.value) "-walkthrough" else ""
            stableTicks = if (now == seen) stableTicks + 1 else 0
            seen = now
            // Each screen, and the walkthrough over home, once it has stayed for a second.
            if (now != shown && stableTicks == 10) {
                shown = now
                println("== $now: ${compose.screenshot(now)}")
                compose.textsOnScreen().filter { it.isNotBlank() }.forEach { println("   $it") }
            }
        }
    }
}
