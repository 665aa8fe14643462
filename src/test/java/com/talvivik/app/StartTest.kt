/*
 * Drives MainActivity under Robolectric through app start: the splash and its timed switch to
 * home, the start button that skips the wait, the walkthrough stepped back and forth to its end,
 * and back from a pushed screen. AppRule runs first, so StubServers and an emptied database are
 * ready when the activity launches. The main looper's clock moves only when passTime moves it, so
 * the view model's delayed switch fires exactly when a test lets it.
 */
package com.talvivik.app

import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.state.HomeActionRunner
import app.viewmodel.FuelViewModel
import app.viewmodel.SplashState
import com.talvivik.app.data.local.WalkthroughPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** App start: the splash, home with the walkthrough on a first start, and back from a pushed screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartTest {
    /**
     * Order 0 puts AppRule's before() ahead of the activity launch done by the order 1 rule.
     */
    @get:Rule(order = 0)
    val app = AppRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so every read asks the provider again; it returns the instance held by the
     * activity's store, which the screens also use.
     */
    private val viewModel get() = ViewModelProvider(compose.activity)[FuelViewModel::class.java]

    /** Lets the view model's delays (on the looper clock) run for ms. */
    private fun passTime(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        compose.waitForIdle()
    }

    @Test
    fun firstLaunchShowsTheSplashThenHomeWithTheWalkthrough() {
        assertEquals(SplashState.SPLASH, viewModel.screenFlow.value)
        compose.onNodeWithText("Your Journey Starts Here!").assertIsDisplayed()
        compose.onNodeWithText("HITUNG SEKARANG!").assertIsDisplayed()

        // 2100 ms passes the 2 s splash delay with a margin; the walkthrough shows because AppRule
        // was left at walkthroughSeen = false.
        passTime(2100)

        assertEquals(SplashState.HOME, viewModel.screenFlow.value)
        compose.onNodeWithText("Geser Panel Peta").assertIsDisplayed()
        compose.onAllNodesWithText("HITUNG SEKARANG!").assertCountEquals(0)
    }

    @Test
    fun theStartButtonOpensHomeWithTheWalkthrough() {
        // No looper time passes, so the view model's 2 s switch has not run.
        compose.onNodeWithText("HITUNG SEKARANG!").performClick()
        compose.waitForIdle()

        assertEquals(SplashState.HOME, viewModel.screenFlow.value)
        compose.onNodeWithText("Geser Panel Peta").assertIsDisplayed()
    }

    @Test
    fun steppingThroughTheWalkthroughEndsItAndASecondLaunchShowsNone() {
        passTime(2100)
        compose.onNodeWithText("Lanjut").performClick()
        compose.onNodeWithText("Pilih Lokasi dari Peta").assertIsDisplayed()
        // The system back and the card's back button each go one step back.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        // One system back from the second card returns to the first card, not out of the
        // walkthrough.
        compose.onNodeWithText("Geser Panel Peta").assertIsDisplayed()
        compose.onNodeWithText("Lanjut").performClick()
        compose.onNodeWithContentDescription("Kembali").performClick()
        compose.onNodeWithText("Geser Panel Peta").assertIsDisplayed()
        assertEquals(SplashState.HOME, viewModel.screenFlow.value)

        // From the first card, three Lanjut presses reach the fourth card, where Oke ends the
        // walkthrough.
        listOf("Pilih Lokasi dari Peta", "Pengaturan, Riwayat & GPS", "Hitung Biaya & SPBU").forEach { title ->
            compose.onNodeWithText("Lanjut").performClick()
            compose.onNodeWithText(title).assertIsDisplayed()
        }
        compose.onNodeWithText("Oke").performClick()

        compose.onAllNodesWithText("Hitung Biaya & SPBU").assertCountEquals(0)
        assertFalse(viewModel.isWalkthroughVisibleFlow.value)
        // The dismissal is stored, so it outlives this activity and its view model.
        assertTrue(WalkthroughPreferences.hasSeenWalkthrough(compose.activity))

        // A new activity with its own view model: home comes without the walkthrough.
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        val secondViewModel = ViewModelProvider(second.get())[FuelViewModel::class.java]
        // The second activity's splash delay runs on the same main looper, so passTime moves it
        // too.
        passTime(2100)
        assertEquals(SplashState.HOME, secondViewModel.screenFlow.value)
        assertFalse(secondViewModel.isWalkthroughVisibleFlow.value)
        compose.onAllNodesWithText("Geser Panel Peta").assertCountEquals(0)
        // No rule owns the second activity, so it is torn down by hand.
        second.pause().stop().destroy()
    }

    @Test
    fun backFromAPushedScreenReturnsHome() {
        passTime(2100)
        // The assertion below shows that this home action opens SETTINGS; it is invoked on the UI
        // thread.
        compose.runOnUiThread { HomeActionRunner(viewModel, 11)() }
        compose.waitForIdle()
        assertEquals(SplashState.SETTINGS, viewModel.screenFlow.value)

        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()

        assertEquals(SplashState.HOME, viewModel.screenFlow.value)
    }
}
