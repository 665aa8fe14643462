/*
 * Draws a trip form with origin, destination, vehicle and fuel fields, a button that starts the
 * route calculation, an optional distance estimate and a suggestion sheet under the fields. All
 * state comes in through the constructor, and mode is the switch that ties it together: it decides
 * which field is drawn as active, whether the sheet is open, which label the no-results message
 * quotes and how the suggestion list is filtered. Edits and IME actions write the field states and
 * call the view model's query, search and filter methods. Focus gains pass through claimField,
 * which does nothing until touched is true. Tapping a suggestion only writes suggestionPicked and
 * suggestionSelection; applying the pick is left to whoever observes them.
 */
package app.trip

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.data.fuelIconRes
import app.fuel.GeoPoint2
import app.fuel.FuelItem
import app.fuel.ListItem
import app.fuel.LocationItem
import app.fuel.VehicleItem
import app.map2.MarkerType
import app.state.StateActionRunner
import app.ui.RouteInputField
import app.ui.VehicleIcon
import app.viewmodel.FuelViewModel
import com.talvivik.app.R
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every constructor value is a state holder, callback or helper owned by the caller, so one form's
 * state can be read and changed from outside while this class draws it. The only state created
 * here is the two remembered scroll states.
 */
class RouteFormScreen(
    val mode: MutableState<ScreenContent>,
    val dragOffset: MutableFloatState,
    val originState: MutableState<GeoPoint2?>,
    val routeViewModel: FuelViewModel,
    val destinationState: MutableState<GeoPoint2?>,
    val vehicleState: MutableState<VehicleItem?>,
    val fuelState: MutableState<FuelItem?>,
    val onStarted: () -> Unit,
    val originFocus: FocusRequester,
    val focusManager: FocusManager,
    val coroutineScope: CoroutineScope,
    val sheetHolder: SheetStateHolder,
    val vehicleSelected: MutableState<Boolean>,
    val destinationFocus: FocusRequester,
    val vehicleFocus: FocusRequester,
    val fuelFocus: FocusRequester,
    val onFuelDone: () -> Unit,
    val originText: MutableState<TextFieldValue>,
    val touched: MutableState<Boolean>,
    val originLabel: MutableState<String>,
    val originBounds: MutableState<LayoutCoordinates?>,
    val destinationText: MutableState<TextFieldValue>,
    val destinationLabel: MutableState<String>,
    val destinationBounds: MutableState<LayoutCoordinates?>,
    val vehicleText: MutableState<TextFieldValue>,
    val vehicleLabel: MutableState<String>,
    val fuelText: MutableState<TextFieldValue>,
    val fuelLabel: MutableState<String>,
    val anchors: SnapshotStateMap<MarkerType, Rect>,
    val distanceEstimate: MutableState<BigDecimal?>,
    val context: Context,
    val onCurrentLocationClick: () -> Unit,
    val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    val suggestions: List<ListItem>,
    val locationAsked: MutableState<Boolean>,
    val locating: MutableState<Boolean>,
    val searching: MutableState<Boolean>,
    val suggestionPicked: MutableState<Boolean>,
    val suggestionSelection: MutableState<ListItem?>,
    val routeRepository: MutableIntState
) {
    // Declared on BoxWithConstraintsScope so that maxHeight, the height the caller's box allows,
    // can choose the layout of the field column.
    @Composable
    fun BoxWithConstraintsScope.RouteFormContent() {
        // Remembered once and used by both branches of fieldsModifier, so switching between the
        // capped and uncapped layout keeps the same scroll position.
        val fieldsScrollState = rememberScrollState()
        // On short screens the input fields get a bounded, scrollable area while a field is active
        val fieldsModifier =
            if (mode.value != ScreenContent.NONE && dragOffset.floatValue <= 0f && maxHeight < 430.dp) {
                // Leaves 190dp for the rest of the form and keeps the field area between 115dp and
                // 232dp. For example, maxHeight 400dp gives 210dp, which is kept; 300dp gives
                // 110dp, raised to 115dp; 429dp gives 239dp, lowered to 232dp.
                val fieldsMaxHeight = (maxHeight - 190.dp).coerceIn(115.dp, 232.dp)
                // heightIn only sets an upper bound, so a field column that needs less height than
                // the cap is not stretched.
                Modifier.fillMaxWidth().heightIn(max = fieldsMaxHeight).verticalScroll(fieldsScrollState)
            } else {
                // The scroll stays, uncapped, so its focus group is never added above a focused
                // field: Compose would set it up Inactive unless that field is the first one.
                Modifier.fillMaxWidth().verticalScroll(fieldsScrollState)
            }
        // Stacks the fields, the button, the estimate row and the sheet from the top, centred
        // across the full width of the box.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = fieldsModifier,
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                val isOriginMode = mode.value == ScreenContent.ORIGIN
                // The origin field is drawn as active only while mode is ORIGIN. Its tap callback
                // marks the form touched, which later lets claimField accept focus.
                RouteInputField(
                    originText.value,
                    "Lokasi Awal",
                    R.drawable.loc,
                    isOriginMode,
                    originFocus,
                    { touched.value = true },
                    // The TextFieldValue keeps cursor and selection for the field. The plain
                    // string copy is what calculateRoute and the no-results message read. Typing
                    // always claims the sheet for this field, so the suggestions shown match the
                    // field being edited.
                    PlaceSelectionHandler(routeViewModel, touched, originText, originLabel, mode, 0),
                    { focusState ->
                        if (focusState.isFocused && claimField(ScreenContent.ORIGIN, again = false)) {
                            // Runs only when claimField has just switched the sheet to the origin
                            // field, so refocusing an origin that already holds text shows its
                            // place suggestions again without any typing.
                            searchPlaces(originText.value.text)
                        }
                    },
                    ImeAction.Next,
                    {
                        // The typed origin is stored, which looks its point up, before moving on.
                        routeViewModel.setOriginQuery(originText.value.text.ifBlank { "" })
                        // Setting touched here also matters because claimField refuses every field
                        // while touched is false.
                        touched.value = true
                        // Mode is set before destinationFocus is requested. The destination focus
                        // handler then finds mode already at DESTINATION, claimField returns
                        // false, and no search runs for the destination's old text.
                        mode.value = ScreenContent.DESTINATION
                        // Clears the origin's place results so they are not listed under the
                        // destination field.
                        routeViewModel.clearSearch()
                        destinationFocus.requestFocus()
                    },
                    {
                        // The clear action empties the origin query in the view model and resets
                        // vehicleSelected to false.
                        routeViewModel.setOriginQuery("")
                        vehicleSelected.value = false
                    },
                    { coordinates: LayoutCoordinates -> originBounds.value = coordinates }
                )
                // Mirrors the origin field: same handler type with index 1, the same focus rule
                // with again false, and the same search threshold.
                RouteInputField(
                    destinationText.value,
                    "Lokasi Tujuan",
                    R.drawable.locnav,
                    mode.value == ScreenContent.DESTINATION,
                    destinationFocus,
                    { touched.value = true },
                    PlaceSelectionHandler(routeViewModel, touched, destinationText, destinationLabel, mode, 1),
                    { focusState ->
                        if (focusState.isFocused && claimField(ScreenContent.DESTINATION, again = false)) {
                            searchPlaces(destinationText.value.text)
                        }
                    },
                    ImeAction.Next,
                    {
                        // ifBlank turns text that is empty or only whitespace into an empty query;
                        // for example, "   " is stored as "", and " Bandung" is stored unchanged.
                        routeViewModel.setDestinationQuery(destinationText.value.text.ifBlank { "" })
                        touched.value = true
                        routeViewModel.clearSearch()
                        // Mode moves to VEHICLE and the filter is reset, so the full vehicle list
                        // is ready before focus arrives. Because the vehicle field claims with
                        // again true, its focus handler still collapses the sheet and resets the
                        // filter a second time.
                        mode.value = ScreenContent.VEHICLE
                        routeViewModel.filterVehicles("")
                        vehicleFocus.requestFocus()
                    },
                    {
                        routeViewModel.setDestinationQuery("")
                        vehicleSelected.value = false
                    },
                    { coordinates: LayoutCoordinates -> destinationBounds.value = coordinates }
                )
                // Typing here filters the vehicle list by name or type and passes no clear action;
                // the typed text is kept in vehicleLabel.
                RouteInputField(
                    vehicleText.value,
                    "Pilih Kendaraan",
                    null,
                    mode.value == ScreenContent.VEHICLE,
                    vehicleFocus,
                    { touched.value = true },
                    { value: TextFieldValue ->
                        vehicleText.value = value
                        // vehicleLabel keeps the raw typed text. calculateRoute receives it
                        // alongside vehicleState, and the no-results message quotes it.
                        vehicleLabel.value = value.text
                        touched.value = true
                        // Typing always sets mode back to VEHICLE, so the sheet lists vehicles
                        // even if mode had moved to another field.
                        mode.value = ScreenContent.VEHICLE
                        routeViewModel.filterVehicles(value.text)
                    },
                    { focusState ->
                        // Every focus gain lists all vehicles again, whatever the field holds.
                        if (focusState.isFocused && claimField(ScreenContent.VEHICLE, again = true)) {
                            // Runs on every focus gain after the form is touched, so an existing
                            // vehicle name never narrows the list that opens.
                            routeViewModel.filterVehicles("")
                        }
                    },
                    ImeAction.Next,
                    {
                        // Unlike the place fields, nothing is stored here; the fuel field's focus
                        // handler, with again true, claims the sheet and lists all fuels.
                        mode.value = ScreenContent.FUEL
                        fuelFocus.requestFocus()
                    }
                )
                RouteInputField(
                    fuelText.value,
                    "Jenis BBM",
                    null,
                    mode.value == ScreenContent.FUEL,
                    fuelFocus,
                    { touched.value = true },
                    { value: TextFieldValue ->
                        fuelText.value = value
                        // Same pattern as the vehicle field: the raw text goes to fuelLabel and
                        // the fuel list is filtered by it.
                        fuelLabel.value = value.text
                        touched.value = true
                        mode.value = ScreenContent.FUEL
                        routeViewModel.filterFuels(value.text)
                    },
                    { focusState ->
                        if (focusState.isFocused && claimField(ScreenContent.FUEL, again = true)) {
                            // Resets the fuel filter on every claimed focus gain, for the same
                            // reason as the vehicle field.
                            routeViewModel.filterFuels("")
                        }
                    },
                    ImeAction.Done,
                    { onFuelDone() }
                )
            }
            Spacer(modifier = Modifier.height(14.dp))
            // calculateRoute receives each selected object together with the typed label of the
            // same field, in the order origin, destination, vehicle, fuel. Its Boolean result
            // decides whether onStarted runs.
            Button(
                onClick = {
                    // The callback runs only when the form passed its checks and the trip started.
                    val started = routeViewModel.calculateRoute(
                        originState.value,
                        originLabel.value,
                        destinationState.value,
                        destinationLabel.value,
                        vehicleState.value,
                        vehicleLabel.value,
                        fuelState.value,
                        fuelLabel.value
                    )
                    if (started) onStarted()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .onGloballyPositioned(CaptureAnchorBounds(anchors, 1))
                    .shadow(6.dp, RoundedCornerShape(24.dp), spotColor = Color(0x5544308D)),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF7542EF))
            ) {
                // Draws the button's inner content from the calculateCostButton value held by
                // TripButtonContent.
                TripButtonContent.calculateCostButton.run { invoke() }
            }
            // Shown only while an estimate and both points are set; clearing the destination state
            // hides the row even if an estimate remains.
            if (distanceEstimate.value != null && originState.value != null && destinationState.value != null) {
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFB5B3F2), RoundedCornerShape(8.dp))
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Jarak Estimasi:",
                        style = TextStyle(color = Color(0xFF11133E), fontSize = 13.sp, fontWeight = FontWeight.Medium)
                    )
                    Text(
                        text = "${distanceEstimate.value} km",
                        style = TextStyle(color = Color(0xFF7542EF), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                    )
                }
            }
            // The sheet is open whenever any field is active, that is, whenever mode is not NONE.
            val isSheetOpen = mode.value != ScreenContent.NONE
            if (isSheetOpen) {
                // imePadding keeps the suggestion list above the on-screen keyboard.
                Column(
                    modifier = Modifier.fillMaxWidth().imePadding().padding(top = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = Color.Gray)
                    // This scroll state is remembered inside the if, so it is dropped when the
                    // sheet closes and the list starts at the top the next time it opens.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                            .padding(bottom = 36.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The current-location row exists only while the origin field is active.
                        if (mode.value == ScreenContent.ORIGIN) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // Both branches call onCurrentLocationClick. The only
                                        // difference is that when fine location is not granted,
                                        // locationAsked is set to true first.
                                        if (ContextCompat.checkSelfPermission(
                                                context,
                                                Manifest.permission.ACCESS_FINE_LOCATION
                                            ) == PackageManager.PERMISSION_GRANTED
                                        ) {
                                            onCurrentLocationClick()
                                        } else {
                                            // locationAsked is set before the request is
                                            // launched, because the permission result arrives
                                            // later and asynchronously.
                                            locationAsked.value = true
                                            onCurrentLocationClick()
                                        }
                                    }
                                    .padding(horizontal = 4.dp, vertical = 12.dp),
                                horizontalArrangement = Arrangement.spacedBy(14.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // While locating is true, the pin icon and its text are replaced
                                // by a spinner and a detecting message.
                                if (locating.value) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(24.dp),
                                        color = Color(0xFF7542EF),
                                        strokeWidth = 2.5.dp
                                    )
                                } else {
                                    Icon(
                                        imageVector = Icons.Filled.LocationOn,
                                        contentDescription = "Lokasi Saat Ini",
                                        modifier = Modifier.size(28.dp),
                                        tint = Color.Gray
                                    )
                                }
                                Text(
                                    text = if (locating.value) "Mendeteksi Lokasi GPS..." else "Lokasi Saat Ini",
                                    style = TextStyle(
                                        color = Color(0xFF11133E),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                )
                            }
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 1.dp,
                                color = Color(0xFFE2E0FA)
                            )
                        }
                        // The searching spinner replaces the no-results block only in the two
                        // place modes. Vehicle and fuel modes never show it, even while searching
                        // is true.
                        if (searching.value &&
                            (mode.value == ScreenContent.ORIGIN || mode.value == ScreenContent.DESTINATION)
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(18.dp),
                                    color = Color(0xFF7542EF),
                                    strokeWidth = 2.dp
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                                Text(
                                    text = "Mencari lokasi di OpenStreetMap...",
                                    style = TextStyle(color = Color(0xFF303B65), fontSize = 13.sp)
                                )
                            }
                        } else {
                            // Picks the plain label of the active field. The when lists every
                            // ScreenContent value, so the query is always defined.
                            val query = when (mode.value) {
                                ScreenContent.NONE -> ""
                                ScreenContent.ORIGIN -> originLabel.value
                                ScreenContent.DESTINATION -> destinationLabel.value
                                ScreenContent.VEHICLE -> vehicleLabel.value
                                ScreenContent.FUEL -> fuelLabel.value
                            }
                            // The message appears only when the list is empty and the trimmed
                            // query has at least two characters. For example, "ab" shows it, while
                            // " a " trims to "a" and does not.
                            if (mode.value != ScreenContent.NONE && suggestions.isEmpty() && query.trim().length >= 2) {
                                Column(
                                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 16.dp),
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        text = "Tidak ada lokasi ditemukan untuk \"$query\".",
                                        style = TextStyle(
                                            color = Color(0xFF303B65),
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.Center
                                        )
                                    )
                                    // The map-pick button is offered only for origin and
                                    // destination. Its click is handled by a StateActionRunner
                                    // built from mode and the view model.
                                    if (mode.value == ScreenContent.ORIGIN || mode.value == ScreenContent.DESTINATION) {
                                        Button(
                                            onClick = StateActionRunner(mode, routeViewModel, 4),
                                            shape = RoundedCornerShape(16.dp),
                                            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF7542EF)),
                                            contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp)
                                        ) {
                                            Text(text = "Pilih di Peta")
                                        }
                                    }
                                }
                            }
                        }
                        // Location lists are capped at ten entries; vehicle and fuel lists are shown whole
                        val visibleSuggestions = when (mode.value) {
                            ScreenContent.NONE -> emptyList()
                            // filterIsInstance drops any vehicle or fuel items still in the list,
                            // and take(10) keeps the first ten locations in list order.
                            ScreenContent.ORIGIN, ScreenContent.DESTINATION -> suggestions.filterIsInstance<LocationItem>().take(10)
                            // Vehicle and fuel lists are passed through with no type filter, so
                            // whatever items suggestions currently holds are drawn.
                            ScreenContent.VEHICLE, ScreenContent.FUEL -> suggestions
                        }
                        // Each suggestion becomes a tappable row followed by its own divider,
                        // including the last one.
                        for (suggestion in visibleSuggestions) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // The row click sets the picked flag and then stores the
                                        // item itself; this code changes no field, text or mode.
                                        suggestionPicked.value = true
                                        // The home screen applies the pick (RideStateObserver):
                                        // the field, the view model, then the focus moves on
                                        // through the chain origin, destination, vehicle, fuel.
                                        suggestionSelection.value = suggestion
                                    }
                                    .padding(horizontal = 4.dp, vertical = 11.dp),
                                horizontalArrangement = Arrangement.spacedBy(12.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Vehicles get their type icon and fuels the drawable returned by
                                // fuelIconRes. Locations get no icon, so their text starts at the
                                // row's left edge.
                                when (suggestion) {
                                    is VehicleItem -> VehicleIcon(
                                        suggestion.vehicle.type,
                                        Color(0xFF11133E),
                                        Modifier.size(24.dp)
                                    )
                                    is FuelItem -> Image(
                                        painter = painterResource(fuelIconRes(suggestion.fuel)),
                                        contentDescription = null,
                                        modifier = Modifier.size(24.dp)
                                    )
                                    is LocationItem -> {}
                                }
                                // weight(1f) gives the title and subtitle all the row width left
                                // after the icon and the 12dp spacing.
                                Column(
                                    modifier = Modifier.weight(1f),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Text(
                                        text = suggestion.title,
                                        style = TextStyle(
                                            color = Color(0xFF11133E),
                                            fontSize = 15.sp,
                                            fontWeight = FontWeight.SemiBold
                                        )
                                    )
                                    // Blank subtitles are skipped together with their 2dp gap. The
                                    // subtitle is capped at two lines, while the title has no line
                                    // limit.
                                    if (suggestion.subtitle.isNotBlank()) {
                                        Spacer(modifier = Modifier.height(2.dp))
                                        Text(
                                            text = suggestion.subtitle,
                                            maxLines = 2,
                                            style = TextStyle(color = Color(0xFF303B65), fontSize = 12.sp)
                                        )
                                    }
                                }
                            }
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 1.dp,
                                color = Color(0xFFE2E0FA)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A field gaining focus: before the form was touched the focus is dropped, so no field opens the
     * keyboard by itself; otherwise the sheet settles and the field becomes the active one (unless it
     * already is and again is false). Returns whether the field was taken.
     */
    private fun claimField(field: ScreenContent, again: Boolean): Boolean {
        if (!touched.value) {
            // With force set to true, focus is cleared even from an element that would refuse to
            // give it up, so the keyboard does not stay open.
            focusManager.clearFocus(true)
            return false
        }
        // The place fields pass again as false, so refocusing the field that is already active
        // does not collapse the sheet or search again. Vehicle and fuel pass true and are claimed
        // on every focus gain.
        if (!again && mode.value == field) return false
        // A zero offset also meets the dragOffset condition in fieldsModifier, so on short screens
        // the capped, scrollable field area takes effect at once.
        dragOffset.floatValue = 0f
        // collapse is a suspend call launched without waiting, so mode changes on the next line
        // before the sheet has finished collapsing.
        coroutineScope.launch { sheetHolder.collapse() }
        mode.value = field
        return true
    }

    // Searches from two characters; below that the place suggestions are cleared.
    private fun searchPlaces(text: String) {
        // Only the trimmed length is checked, and the untrimmed text is passed on. For example, "
        // ab" is searched as " ab", while "a " clears the results.
        if (text.trim().length >= 2) {
            routeViewModel.setSearchQuery(text)
        } else {
            routeViewModel.clearSearch()
        }
    }
}
