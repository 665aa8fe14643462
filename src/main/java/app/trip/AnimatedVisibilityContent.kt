/*
 * Builds the action area shown inside an animated-visibility block for one station, using the
 * station, view model, context and Compose state holders given by the caller. Neither button runs
 * inline code. Each button gets a callable object built under remember: UseCurrentLocationAction
 * for the filled button and SheetActions for the outlined one. The shared holders for selected
 * station, sheet offset and state, focus point and focus stamp are passed on to those objects.
 */
package app.trip

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.fuel.GeoPoint2
import app.fuel.SpbuInfo
import app.viewmodel.FuelViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Body of an animated-visibility block: a divider, a button that shows the station on the map, and an
 * outlined button that opens it in Google Maps (SheetActions kind 5).
 */
class AnimatedVisibilityContent(private val scope: CoroutineScope, private val station: SpbuInfo, private val viewModel: FuelViewModel, private val context: Context, private val selectedStation: MutableState<SpbuInfo?>, private val sheetOffset: MutableFloatState, private val sheetState: MutableState<SheetState>, private val focusPoint: MutableState<GeoPoint2?>, private val focusStamp: MutableLongState) {
    /**
     * Declared as operator invoke so an instance can be called like a composable function from the
     * animated-visibility content lambda.
     */
    @Composable
    operator fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // spacedBy(8.dp) puts 8 dp between each pair of children, so the divider and the first
        // button end up 8 + 2 + 8 = 18 dp apart, while the two buttons sit 8 dp apart.
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Same purple as the button fill and the outline, at 20% alpha so the divider stays
            // faint.
            HorizontalDivider(color = Color(0xFF7542EF).copy(alpha = 0.2f))
            Spacer(modifier = Modifier.height(2.dp))
            // The click handler is rebuilt only when scope, station or viewModel changes. The
            // state holders are captured when it is built and are not keys.
            Button(
                onClick = remember(scope, station, viewModel) {
                    UseCurrentLocationAction(scope, selectedStation, sheetOffset, sheetState, station, viewModel, focusPoint, focusStamp)
                },
                modifier = Modifier.fillMaxWidth().height(40.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF7542EF)),
                content = { with(TripButtonContent.viewOnMapButton) { invoke() } }
            )
            // Keyed on station and context only. selectedStation is captured alongside them and
            // passed with the fixed kind 5.
            OutlinedButton(
                onClick = remember(station, context) {
                    SheetActions(station, context, selectedStation, 5)
                },
                modifier = Modifier.fillMaxWidth().height(40.dp),
                shape = RoundedCornerShape(10.dp),
                border = BorderStroke(1.dp, Color(0xFF7542EF)),
                content = { with(TripButtonContent.openMapsButton) { invoke() } }
            )
        }
    }
}
