/*
 * Chooses one Material icon per vehicle type, comparing after trimming and lower-casing, so "
 * Truk" and "PICKUP" both get LocalShipping.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsBus
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.TwoWheeler
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The icon of a vehicle type; types the app does not know show a car. */
@Composable
fun VehicleIcon(type: String, tint: Color, modifier: Modifier = Modifier) {
    // Only these four whole spellings are matched: "motor listrik" is not "motor", so it falls to
    // the car.
    val icon = when (type.trim().lowercase()) {
        "motor" -> Icons.Filled.TwoWheeler
        "pickup", "truk" -> Icons.Filled.LocalShipping
        "bus" -> Icons.Filled.DirectionsBus
        else -> Icons.Filled.DirectionsCar
    }
    // The description is the type exactly as passed, with its spaces and case included.
    Icon(imageVector = icon, contentDescription = type, tint = tint, modifier = modifier)
}
