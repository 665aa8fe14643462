/*
 * Shows a finished calculation: a map with the route, its ends and the stations found, a back
 * button, and a bottom sheet with the trip summary, the station list and a button to calculate
 * another. The screen reads calculationResultFlow and the route and map flows of FuelViewModel.
 * Local state holds the station whose actions are open, the sheet's drag offset and its COMPACT or
 * EXPANDED detent. "Lihat di Peta" sets a focus point and stamp, which WalkthroughMap receives and
 * zooms to at 16.5. The sheet's detent sets its maximum height, and the drag offset moves it in
 * the layout phase.
 */
package app.trip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fuel.GeoPoint2
import app.fuel.SpbuInfo
import app.map2.WalkthroughMap
import app.state.HomeActionRunner
import app.viewmodel.FuelViewModel
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

/** The calculated trip: map, TripSummaryCard and the stations along the route. */
@Composable
fun ResultScreen(viewModel: FuelViewModel) {
    // A null value means no calculation is available yet; the sheet then shows the loading row and
    // no summary card.
    val result = viewModel.calculationResultFlow.collectAsState()
    val routePoints = viewModel.routePointsFlow.collectAsState()
    val origin = viewModel.originPointFlow.collectAsState()
    val destination = viewModel.destinationPointFlow.collectAsState()
    val mapCenter = viewModel.mapCenterPointFlow.collectAsState()
    val mapZoom = viewModel.mapZoomFlow.collectAsState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The station whose actions are open, the sheet's drag offset and detent, and the map focus
    // (point and request stamp) that "Lihat di Peta" sets.
    val selectedSpbu = remember { mutableStateOf<SpbuInfo?>(null) }
    val sheetOffset = remember { mutableFloatStateOf(0f) }
    val sheetState = remember { mutableStateOf(SheetState.COMPACT) }
    val focusPoint = remember { mutableStateOf<GeoPoint2?>(null) }
    val focusStamp = remember { mutableLongStateOf(0L) }
    // Read once per composition, so the summary, the list and the map titles all describe the same
    // result.
    val calculation = result.value
    // Empty both when there is no result and when the result has no station list, so the map gets
    // no station markers.
    val stations = calculation?.nearbySpbu.orEmpty()

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // With no origin the map falls back to a fixed centre. onMapMoved does nothing, so panning
        // here does not change the view model's saved map position that savedCenter and savedZoom
        // carry in.
        WalkthroughMap(
            modifier = Modifier.fillMaxSize(),
            center = origin.value ?: GeoPoint2(-0.5021, 117.1536),
            zoom = 12.0,
            savedCenter = mapCenter.value,
            savedZoom = mapZoom.value,
            onMapMoved = { _, _ -> },
            origin = origin.value,
            originTitle = calculation?.originName.orEmpty(),
            destination = destination.value,
            destinationTitle = calculation?.destinationName.orEmpty(),
            focusPoint = focusPoint.value,
            focusZoom = 16.5,
            focusStamp = focusStamp.longValue,
            routePoints = routePoints.value,
            stations = stations.map { GeoPoint2(it.lat, it.lon) },
            // A tap on the map lays an expanded sheet back down.
            onMapTap = SheetActions(sheetState, sheetOffset, sheetState)
        )

        // The runner's number selects the action HomeActionRunner performs for the view model; the
        // same class with other numbers drives the home screen's controls.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .padding(16.dp)
                .size(48.dp)
                .shadow(6.dp, CircleShape)
                .background(Color.White, CircleShape)
                .clickable(onClick = HomeActionRunner(viewModel, 18)),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Kembali", modifier = Modifier.size(28.dp), tint = accentColor)
        }

        val sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
        // The drag moves the sheet through offset, which is read during placement, so each drag
        // delta repositions it without recomposing. heightIn caps the height at 85% or 50% of the
        // screen: 680dp or 400dp on an 800dp screen, and the sheet wraps shorter content. Because
        // navigationBarsPadding comes after background, the white fill extends under the
        // navigation bar.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .offset { IntOffset(0, sheetOffset.floatValue.roundToInt()) }
                .fillMaxWidth()
                .heightIn(max = if (sheetState.value == SheetState.EXPANDED) maxHeight * 0.85f else maxHeight * 0.5f)
                .shadow(12.dp, sheetShape)
                .background(Color.White, sheetShape)
                .navigationBarsPadding()
        ) {
            // The handle: dragging moves the sheet and settles it up (EXPANDED) or down
            // (COMPACT); a tap switches between the two.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .draggable(
                        state = rememberDraggableState { delta -> sheetOffset.floatValue += delta },
                        orientation = Orientation.Vertical,
                        onDragStopped = {
                            sheetState.value = if (sheetOffset.floatValue < 0f) SheetState.EXPANDED else SheetState.COMPACT
                            sheetOffset.floatValue = 0f
                        }
                    )
                    .clickable {
                        // A tap on an expanded sheet takes the same path as a tap on the map; on a
                        // compact sheet it expands.
                        if (sheetState.value == SheetState.EXPANDED) SheetActions(sheetState, sheetOffset, sheetState)()
                        else sheetState.value = SheetState.EXPANDED
                    },
                contentAlignment = Alignment.Center
            ) {
                Box(modifier = Modifier.width(40.dp).height(4.dp).background(Color(0xFFC9C4FB), RoundedCornerShape(2.dp)))
            }

            // The scroll lives inside the height-capped column, so long station lists scroll
            // within the sheet while the handle stays fixed.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(bottom = 16.dp)) {
                if (calculation != null) {
                    // The State itself is passed, not just its value, so the card reads the result
                    // on its own.
                    TripSummaryCard(
                        from = calculation.originName.orEmpty(),
                        to = calculation.destinationName.orEmpty(),
                        calculationResult = result,
                        totalCost = "Rp. ${formatted(calculation.totalCost, "#,##0")}",
                        totalLiters = "${formatted(calculation.totalLiters, "#,##0.##")} L",
                        jarak = "${formatted(calculation.distanceKm, "#,##0.#")} km"
                    )
                }
                Text(
                    text = "SPBU Terdekat",
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 4.dp),
                    style = TextStyle(color = accentColor, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily)
                )
                when {
                    // null is checked first, so the calculation is not read until the null case is
                    // handled; a loading flag wins over an empty list.
                    calculation == null || calculation.isLoadingSpbu -> Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
                    ) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = Color(0xFF7542EF), strokeWidth = 2.dp)
                        Text("Mencari SPBU di sepanjang rute...", color = Color(0xFF606995), fontSize = 13.sp)
                    }

                    // Reached only when loading has finished, so "none found" is never shown while
                    // the search is still running.
                    stations.isEmpty() -> Text(
                        text = "Tidak ada SPBU ditemukan",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        color = Color(0xFF606995),
                        fontSize = 13.sp
                    )

                    else -> stations.forEach { spbu ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 4.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .border(1.dp, Color(0xFFC9C4FB), RoundedCornerShape(12.dp))
                                .clickable { selectedSpbu.value = if (selectedSpbu.value == spbu) null else spbu }
                                .padding(12.dp)
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(spbu.name, color = accentColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = appFontFamily)
                                    Text(spbu.brand, color = Color(0xFF606995), fontSize = 12.sp)
                                }
                                Text(spbu.distanceFormatted, color = Color(0xFF7542EF), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                            }
                            // A station's actions open only when it equals selectedSpbu. The
                            // card's click sets it, or clears it if it is already selected, so at
                            // most one station is open and a second tap closes it.
                            AnimatedVisibility(visible = selectedSpbu.value == spbu) {
                                // The AnimatedVisibilityScope is passed in as this. The sheet and
                                // focus states are handed over so "Lihat di Peta" can move the map
                                // and the sheet together.
                                AnimatedVisibilityContent(scope, spbu, viewModel, context, selectedSpbu, sheetOffset, sheetState, focusPoint, focusStamp)(this)
                            }
                        }
                    }
                }
                // Unlike the stations, this button is shown in every state, including while
                // loading and when there is no result.
                Button(
                    onClick = HomeActionRunner(viewModel, 15),
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 12.dp).height(48.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF7542EF))
                ) {
                    with(TripButtonContent.calculateOtherButton) { invoke() }
                }
            }
        }
    }
}

/**
 * Built once and shared by every formatted call, with "." grouping thousands and "," marking
 * decimals. Each call builds a new DecimalFormat around these symbols.
 */
private val idSymbols = DecimalFormatSymbols(Locale("id", "ID")).apply {
    groupingSeparator = '.'
    decimalSeparator = ','
}

/** A number the Indonesian way ("1.234,5"), or "-" when the trip has none. */
private fun formatted(value: BigDecimal?, pattern: String): String =
    value?.let { DecimalFormat(pattern, idSymbols).format(it) } ?: "-"
