package app.map2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect

/** The walkthrough over the home screen's anchors: TutorialPages' steps, then onFinish; onSkip leaves early. */
@Composable
fun TutorialOverlay(anchors: SnapshotStateMap<MarkerType, Rect>, onFinish: () -> Unit, onSkip: () -> Unit) {
}
