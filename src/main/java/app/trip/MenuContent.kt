package app.trip

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.location2.VehicleTypes
import app.map.MapActionButton
import app.ui.VehicleIcon
import com.talvivik.app.R

@Composable
fun AnimatedVisibilityScope.MapControls(
    controlBounds: SnapshotStateList<Rect>,
    onSettingsClick: () -> Unit,
    onHistoryClick: () -> Unit,
    onGpsClick: () -> Unit,
    gpsBusy: MutableState<Boolean>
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
        MapActionButton(R.drawable.ic_settings, onClick = onSettingsClick, description = "Settings")
        MapActionButton(R.drawable.ic_histori, onClick = onHistoryClick, description = "Histori")
        // Only the third button gets a selected state, and it reads gpsBusy on each
        // recomposition.
        MapActionButton(R.drawable.ic_gps, gpsBusy.value, onGpsClick, "GPS")
    }
}

@Composable
fun ColumnScope.MenuContent(
    customType: MutableState<Boolean>,
    expanded: MutableState<Boolean>,
    currentType: String,
    customValue: String,
    onSelect: (String) -> Unit
) {
    for (type in VehicleTypes.typesWithOther) {
        val isOther = type == "Lainnya"
        // "Lainnya" is highlighted whenever customType is true. Any other entry is highlighted only
        // when customType is false and its label matches currentType, ignoring case.
        val isSelected = if (isOther && customType.value) {
            true
        } else {
            !customType.value && type.equals(other = currentType, ignoreCase = true)
        }
        DropdownMenuItem(
            text = { VehicleTypeOption(type, isSelected) },
            // FormActions kind 3 is the pick: the menu closes first; "Lainnya" turns on free entry
            // and clears customValue (the field's text) only when it holds a known type.
            onClick = remember(type, customType, customValue, onSelect) {
                FormActions(expanded, customType, type, customValue, onSelect)
            }
        )
    }
}

/** One vehicle-type entry: its icon and label, both purple when selected. */
@Composable
private fun VehicleTypeOption(label: String, selected: Boolean) {
    val color = if (selected) Color(0xFF7542EF) else Color(0xFF090F59)
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon gets the raw label; only the shown text names "Lainnya" as custom.
        VehicleIcon(label, color, Modifier.size(18.dp))
        Text(
            text = if (label == "Lainnya") "Lainnya (Kustom)" else label,
            style = TextStyle(
                color = color,
                fontSize = 14.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
        )
    }
}
