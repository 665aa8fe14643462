package app.trip

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.location2.VehicleTypes
import app.map.MapActionButton

@Composable
fun AnimatedVisibilityScope.MapControls(
    controlBounds: SnapshotStateList<Rect>,
    onTopActionClick: () -> Unit,
    onMiddleActionClick: () -> Unit,
    onToggleClick: () -> Unit,
    toggleSelected: MutableState<Boolean>
) {
    // The list is cleared before each add, so it always holds exactly one rect: the column's
    // current bounds in window coordinates.
    val onPositioned: (LayoutCoordinates) -> Unit = remember {
        { coordinates ->
            controlBounds.clear()
            controlBounds.add(coordinates.boundsInWindow())
        }
    }
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .padding(top = 16.dp, end = 16.dp)
            .onGloballyPositioned(onPositioned),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.End
    ) {
        MapActionButton(2131165454, onClick = onTopActionClick, description = "Settings")
        MapActionButton(2131165326, onClick = onMiddleActionClick, description = "Histori")
        // Only the third button gets a selected state, and it reads toggleSelected on each
        // recomposition.
        MapActionButton(2131165318, toggleSelected.value, onToggleClick, "GPS")
    }
}

@Composable
fun ColumnScope.MenuContent(
    selected: MutableState<Boolean>,
    expanded: MutableState<Boolean>,
    target: String,
    customValue: String,
    callback: (String) -> Unit
) {
    for (type in VehicleTypes.typesWithOther) {
        val isOther = type == "Lainnya"
        // "Lainnya" is highlighted whenever selected is true. Any other entry is highlighted only
        // when selected is false and its label matches target, ignoring case.
        val isSelected = if (isOther && selected.value) {
            true
        } else {
            !selected.value && type.equals(other = target, ignoreCase = true)
        }
        DropdownMenuItem(
            text = { Text(type, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal) },
            onClick = remember(type, selected, customValue, callback) {
                {
                    // The menu closes before the callback runs. Picking "Lainnya" sets selected
                    // and passes customValue instead of its own label. Any other pick clears
                    // selected and passes that entry's label.
                    expanded.value = false
                    if (isOther) {
                        selected.value = true
                        callback(customValue)
                    } else {
                        selected.value = false
                        callback(type)
                    }
                }
            }
        )
    }
}
