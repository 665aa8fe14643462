/*
 * Collecting both flows as state makes the root recompose whenever the view model moves to another
 * screen or posts a note. AnimatedContent keys its content on the screen value and takes its
 * transition from FuelQueryFunction. The note comes after it in the same Box, so it is drawn above
 * whichever screen is showing.
 */
package com.talvivik.app

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.evdador.FuelQueryFunction
import app.state.DelayedClearCoroutine
import app.state.HomeActionRunner
import app.state.StateActionRunner
import app.trip.FuelListScreen
import app.trip.GetStartedButton
import app.trip.HistoryScreen
import app.trip.HomeScreen
import app.trip.ResultScreen
import app.trip.SettingsScreen
import app.trip.VehicleListScreen
import app.util.ComposeHelpers
import app.trip.appFontFamily
import app.viewmodel.FuelViewModel
import app.viewmodel.SplashState

/**
 * The app's root: the screen the view model names, faded between, with the system back going
 * through the view model's back stack and the current note shown at the bottom.
 */
@Composable
fun EntryPoint(viewModel: FuelViewModel) {
    val screen = viewModel.screenFlow.collectAsState()
    val note = viewModel.noteFlow.collectAsState()

    // The handler is disabled on the splash, where back falls through to the system's default
    // handling. On every other screen StateActionRunner receives the press together with the
    // current screen state.
    BackHandler(enabled = screen.value != SplashState.SPLASH, onBack = StateActionRunner(screen, viewModel, 1))

    Box(modifier = Modifier.fillMaxSize()) {
        // During a transition the old and new screens are both composed. Each branch uses current,
        // not screen.value, so the outgoing screen keeps drawing its own content.
        AnimatedContent(
            targetState = screen.value,
            transitionSpec = { FuelQueryFunction(2)(null) as ContentTransform },
            label = "screen"
        ) { current ->
            when (current) {
                // Every SplashState value has a branch here, so a new value needs one as well.
                SplashState.SPLASH -> GetStartedButton(onGetStartedClick = HomeActionRunner(viewModel, 2))
                SplashState.HOME -> HomeScreen(viewModel)
                SplashState.RESULT -> ResultScreen(viewModel)
                SplashState.HISTORI -> HistoryScreen(viewModel)
                SplashState.SETTINGS -> SettingsScreen(viewModel)
                SplashState.VEHICLES -> VehicleListScreen(viewModel)
                SplashState.FUELS -> FuelListScreen(viewModel)
                SplashState.ABOUT -> ComposeHelpers.AboutScreen(onBack = HomeActionRunner(viewModel, 18))
            }
        }

        // A new note restarts the 2.5 s wait; the note clears itself when it ends.
        LaunchedEffect(note.value) { DelayedClearCoroutine(viewModel, note).clearAfterDelay() }
        // Nothing is drawn while the note is null. The outer 24 dp padding keeps the pill off the
        // edges, and the inner padding sits inside its background.
        note.value?.let { text ->
            Text(
                text = text,
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = appFontFamily,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(24.dp)
                    .background(Color(0xE6090F59), RoundedCornerShape(12.dp))
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            )
        }
    }
}
