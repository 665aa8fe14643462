package app.trip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalContext
import app.map2.MarkerType
import app.map2.TutorialOverlay
import app.viewmodel.FuelViewModel
import com.talvivik.app.data.local.WalkthroughPreferences

/** The home screen: map, map buttons, the route form's bottom sheet, and the walkthrough over them. */
@Composable
fun HomeScreen(viewModel: FuelViewModel) {
    val context = LocalContext.current
    val anchors = remember { mutableStateMapOf<MarkerType, Rect>() }
    val showWalkthrough = viewModel.isMapReadyFlow.collectAsState()
    Box(modifier = Modifier.fillMaxSize()) {
        Text("HOME")
        if (showWalkthrough.value) {
            // Finishing or skipping marks the walkthrough seen, so it does not show again.
            val done = {
                WalkthroughPreferences.setHasSeenWalkthrough(context, true)
                viewModel.isMapReadyState.value = false
            }
            TutorialOverlay(anchors, onFinish = done, onSkip = done)
        }
    }
}
