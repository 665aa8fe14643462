/*
 * Stores the root-relative bounds of a laid-out node in a shared snapshot map keyed by marker
 * type, replacing that marker's entry on each call so readers of the map see the latest bounds.
 */
package app.trip

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import app.map2.MarkerType

class CaptureAnchorBounds(
    private val anchors: SnapshotStateMap<MarkerType, Rect>,
    private val kind: Int
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coords: LayoutCoordinates) {
        // Kind 0 selects BOTTOM_SHEET, 1 selects CALCULATE_BUTTON, and any other value, negatives
        // included, selects TOP_RIGHT_FABS.
        val anchor = when (kind) {
            0 -> MarkerType.BOTTOM_SHEET
            1 -> MarkerType.CALCULATE_BUTTON
            else -> MarkerType.TOP_RIGHT_FABS
        }
        // Bounds of the node relative to the root layout
        anchors[anchor] = coords.findRootCoordinates().localBoundingBoxOf(coords, true)
    }
}
