/*
 * Builds the home screen in one composable: a full-screen map, map controls or a pick-on-map
 * overlay, a bottom sheet with three detents that holds the route form, a GPS-off dialog and the
 * walkthrough overlay. asMutableState wraps the view model's flows as MutableState, so the form's
 * action objects read and write the view model directly. Remembered local state holds each field's
 * text, label and focus requester, plus the sheet's detent and drag offset. LaunchedEffect jobs
 * copy view-model values into the fields. The sheet's drag and nested scroll add up in dragOffset,
 * which computeNextDetent turns into the next detent on release.
 */
package app.trip

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import app.fuel.FuelItem
import app.fuel.GeoPoint2
import app.fuel.ListItem
import app.fuel.VehicleItem
import app.location2.LocationUtils
import app.map2.DispatchLambda
import app.map2.MarkerType
import app.map2.TutorialOverlay
import app.map2.WalkthroughMap
import app.state.HomeActionRunner
import app.state.StateActionRunner
import app.viewmodel.FuelViewModel
import app.viewmodel.MapMode
import com.talvivik.app.R
import com.talvivik.app.data.local.WalkthroughPreferences
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The home screen: map, map buttons, the route form's bottom sheet, and the walkthrough over them. */
@Composable
fun HomeScreen(viewModel: FuelViewModel) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    // Screen-space bounds keyed by MarkerType. The onGloballyPositioned callbacks below fill it,
    // and it is handed to RouteFormScreen and to TutorialOverlay. Because it is a snapshot map, a
    // changed bound recomposes its readers.
    val anchors = remember { mutableStateMapOf<MarkerType, Rect>() }
    // Gates the TutorialOverlay at the bottom of the layout; the overlay's done action sets the
    // view model's state back to false.
    val showWalkthrough = viewModel.isWalkthroughVisibleFlow.collectAsState()

    // The view model's state as the form's actions take it
    val originQuery = viewModel.originQueryState.asMutableState()
    val destinationQuery = viewModel.destinationQueryState.asMutableState()
    val selectedVehicle = viewModel.selectedVehicleState.asMutableState()
    val selectedFuel = viewModel.selectedFuelState.asMutableState()
    val originPoint = viewModel.originPointState.asMutableState()
    val destinationPoint = viewModel.destinationPointState.asMutableState()
    val mapMode = viewModel.mapModeState.asMutableState()
    val locating = viewModel.isLocatingState.asMutableState()
    val searching = viewModel.isSearchingState.asMutableState()
    val suggestions = viewModel.suggestionsFlow.collectAsState()
    val routeResult = viewModel.routeResultFlow.collectAsState()
    val routePoints = viewModel.routePointsFlow.collectAsState()
    val mapCenterPoint = viewModel.mapCenterPointFlow.collectAsState()
    val mapZoom = viewModel.mapZoomFlow.collectAsState()

    // The form: its active field, the sheet, and each field's value, text and focus
    val step = remember { mutableStateOf(ScreenContent.NONE) }
    // Pixels the sheet is pulled off its detent, positive downwards. The drag, the nested scroll
    // connection and settle all write it, and the sheet's height subtracts it from the animated
    // detent height. Each path that changes the detent resets it to 0 first, so the new detent
    // starts without a leftover pull.
    val dragOffset = remember { mutableFloatStateOf(0f) }
    val sheetState = remember { mutableStateOf(SheetState.COMPACT) }
    // Wraps the same sheetState the layout reads, so the coroutine objects that are given
    // sheetHolder act on the detent this screen draws.
    val sheetHolder = remember { SheetStateHolder(sheetState) }
    val originFocus = remember { FocusRequester() }
    val destinationFocus = remember { FocusRequester() }
    val vehicleFocus = remember { FocusRequester() }
    val fuelFocus = remember { FocusRequester() }
    val originText = remember { mutableStateOf(TextFieldValue()) }
    val destinationText = remember { mutableStateOf(TextFieldValue()) }
    val vehicleText = remember { mutableStateOf(TextFieldValue()) }
    val fuelText = remember { mutableStateOf(TextFieldValue()) }
    val originLabel = remember { mutableStateOf("") }
    val destinationLabel = remember { mutableStateOf("") }
    val vehicleLabel = remember { mutableStateOf("") }
    val fuelLabel = remember { mutableStateOf("") }
    val touched = remember { mutableStateOf(false) }
    val vehicleSelected = remember { mutableStateOf(false) }
    val vehicleItem = remember { mutableStateOf<VehicleItem?>(null) }
    val fuelItem = remember { mutableStateOf<FuelItem?>(null) }
    val distance = remember { mutableStateOf<BigDecimal?>(null) }
    val originBounds = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val destinationBounds = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val locationAsked = remember { mutableStateOf(false) }
    val suggestionPicked = remember { mutableStateOf(false) }
    val suggestionSelection = remember { mutableStateOf<ListItem?>(null) }
    // Remembered across recompositions and given to FocusStateSyncJob together with mapMode, so
    // the job has the mode from before the current change at hand.
    val previousMapMode = remember { mutableStateOf(MapMode.NONE) }

    // The map: its centre as the map reports it, the own position, a point to recentre on and
    // when that was asked for
    val mapCenter = remember { mutableStateOf<GeoPoint2?>(null) }
    val gpsPoint = remember { mutableStateOf<GeoPoint2?>(null) }
    val focusPoint = remember { mutableStateOf<GeoPoint2?>(null) }
    // Written together with focusPoint and passed to WalkthroughMap as focusStamp, next to
    // focusPoint and focusZoom 16.5.
    val focusStamp = remember { mutableLongStateOf(0L) }
    val gpsBusy = remember { mutableStateOf(false) }
    val showGpsOff = remember { mutableStateOf(false) }
    // The only state that both BackgroundActionTask, which also gets the permission launcher, and
    // the launcher's result callback PermissionResultLambda are given, so an action can be held
    // between the request and its result.
    val pendingLocationAction = remember { mutableStateOf<(() -> Unit)?>(null) }

    // Leaving the form: no drag, no active field, focus and keyboard gone, the place results
    // dropped; then the sheet goes to COMPACT, or to PEEK for a look at the map.
    val leaveForm: (Boolean) -> Unit = { peek ->
        dragOffset.floatValue = 0f
        step.value = ScreenContent.NONE
        focusManager.clearFocus(true)
        keyboard?.hide()
        viewModel.clearSearch()
        scope.launch {
            // The detent change runs in a coroutine, so the synchronous resets above have already
            // taken effect when it starts. Calling leaveForm again before it finishes launches a
            // second job.
            if (peek) SetPeekStateCoroutine(sheetHolder)() else CollapseSheetCoroutine(sheetHolder).invokeSuspend()
        }
    }
    // The one close action, used by the back arrow, the BackHandler, a settle onto COMPACT,
    // RideStateObserver and both close slots of RouteFormScreen.
    val closeForm: () -> Unit = { leaveForm(false) }
    // Opening the form: the sheet settles and, with no field active yet, the first blank one is.
    val openForm: () -> Unit = {
        dragOffset.floatValue = 0f
        touched.value = true
        scope.launch { InferInputStepCoroutine(sheetHolder, step, originLabel, destinationLabel, vehicleLabel, fuelLabel)() }
    }

    // The GPS button recentres on the own position; "Lokasi Saat Ini" makes it the origin. Both
    // first ask for the permission, and with location off the dialog offers the settings.
    val centerOnMe: () -> Unit = {
        if (!LocationUtils.isLocationEnabled(context)) {
            // With location off, no coroutine starts; the flag opens the AlertDialog further down.
            showGpsOff.value = true
        } else {
            scope.launch {
                // gpsBusy is also handed to MapControls, so the GPS button and this coroutine
                // share one busy flag.
                CenterOnLocationCoroutine(focusManager, sheetHolder, context, viewModel, gpsBusy, step, gpsPoint, focusPoint, focusStamp)()
            }
        }
    }
    val useCurrentLocation: () -> Unit = {
        if (!LocationUtils.isLocationEnabled(context)) {
            showGpsOff.value = true
        } else {
            // The resolved name fills the origin field with the caret at its end.
            val fillOrigin: (String) -> Unit = { name ->
                originText.value = TextFieldValue(text = name, selection = TextRange(name.length))
                originLabel.value = name
            }
            // The destination label, query and focus requesters are passed along with the origin
            // filler, so the action can go on to the next field once the origin is set.
            LocationRequestAction(
                viewModel, context, fillOrigin, scope, gpsPoint, sheetHolder,
                destinationLabel, destinationQuery, step, destinationFocus, vehicleFocus
            )()
        }
    }
    // One launcher serves both the GPS button and the form's current-location action. Its result
    // is a map from each requested permission to whether it was granted, and it goes to
    // PermissionResultLambda together with centerOnMe and pendingLocationAction.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        PermissionResultLambda(0, centerOnMe, viewModel, pendingLocationAction)(granted)
    }

    // The view model's texts and picks fill the fields; each job writes only on a difference.
    LaunchedEffect(originQuery.value) { SyncSearchText(originText, originQuery, originLabel).sync() }
    LaunchedEffect(destinationQuery.value) { SyncInputText(destinationText, destinationQuery, destinationLabel).sync() }
    LaunchedEffect(selectedVehicle.value) {
        TextFieldSyncJob(selectedVehicle, vehicleText, vehicleLabel).sync()
        // Rebuilt from the pick on every change: null when no vehicle is selected, otherwise a
        // fresh VehicleItem wrapping it.
        vehicleItem.value = selectedVehicle.value?.let { VehicleItem(it) }
    }
    LaunchedEffect(selectedFuel.value) {
        LocationTextSyncJob(selectedFuel, fuelText, fuelLabel).sync()
        fuelItem.value = selectedFuel.value?.let { FuelItem(it) }
    }
    // Follows the route result; a null result clears the distance shown in the form.
    LaunchedEffect(routeResult.value) { distance.value = routeResult.value?.distanceKm }
    // Picking on the map lowers the sheet to PEEK; leaving it brings the sheet back.
    LaunchedEffect(mapMode.value) {
        FocusStateSyncJob(focusManager, keyboard, viewModel, sheetHolder, mapMode, dragOffset, step, previousMapMode).sync()
    }
    // The first touch of the form leaves map picking and opens the form.
    LaunchedEffect(touched.value) {
        // On first composition the key is false and nothing happens. openForm sets touched to true
        // again, which leaves the key unchanged and so does not restart this effect.
        if (touched.value) {
            // Map picking is left before the form opens, so the two modes are not active at the
            // same time.
            if (mapMode.value != MapMode.NONE) viewModel.resetMapMode()
            openForm()
        }
    }
    // A tapped suggestion is applied here, where the map's focus point lives.
    LaunchedEffect(suggestionSelection.value) {
        // A null selection returns at once. This is also the path taken by the restart that the
        // clearing line below causes.
        val item = suggestionSelection.value ?: return@LaunchedEffect
        // Cleared before the item is applied, so tapping the same suggestion again changes the key
        // from null and runs the effect anew. Example: tapping A sets A, this line sets null, and
        // the restart exits; a second tap on A sets A again.
        suggestionSelection.value = null
        RideStateObserver(
            item, viewModel, scope, closeForm, focusPoint, focusStamp, step, originText, originLabel,
            destinationLabel, destinationQuery, sheetHolder, destinationFocus, vehicleFocus, destinationText,
            vehicleText, vehicleLabel, fuelFocus, fuelText, fuelLabel
        )()
    }

    // Enabled only while there is something to undo here: map picking, a sheet off COMPACT or an
    // active field. Otherwise back falls through to the next handler.
    BackHandler(enabled = mapMode.value != MapMode.NONE || sheetState.value != SheetState.COMPACT || step.value != ScreenContent.NONE) {
        FormActions(viewModel, closeForm, sheetState.value, closeForm, mapMode)()
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // center and zoom are fixed defaults, and savedCenter and savedZoom come from the view
        // model. onMapMoved writes both the view model and the local mapCenter, which is handed to
        // SheetActions for the map tap and the confirm button.
        WalkthroughMap(
            modifier = Modifier.fillMaxSize(),
            center = GeoPoint2(-0.502106, 117.153709),
            zoom = 13.0,
            savedCenter = mapCenterPoint.value,
            savedZoom = mapZoom.value,
            onMapMoved = { center, zoom ->
                mapCenter.value = center
                viewModel.updateMapCenter(center, zoom)
            },
            origin = originPoint.value,
            originTitle = originQuery.value,
            destination = destinationPoint.value,
            destinationTitle = destinationQuery.value,
            userPosition = gpsPoint.value,
            focusPoint = focusPoint.value,
            focusZoom = 16.5,
            focusStamp = focusStamp.longValue,
            routePoints = routePoints.value,
            onMapTap = SheetActions(viewModel, null, mapCenter, 0)
        )

        // Shown only while not picking on the map. CaptureAnchorBounds stores this box's bounds in
        // anchors for the walkthrough.
        AnimatedVisibility(
            visible = mapMode.value == MapMode.NONE,
            modifier = Modifier.align(Alignment.TopEnd).onGloballyPositioned(CaptureAnchorBounds(anchors, 2))
        ) {
            // The list argument is remembered here, so it survives recomposition but starts empty
            // each time the screen enters composition. The GPS lambda goes through
            // BackgroundActionTask with the shared launcher.
            MapControls(
                remember { mutableStateListOf() },
                HomeActionRunner(viewModel, 11),
                HomeActionRunner(viewModel, 12),
                { BackgroundActionTask(context, centerOnMe, launcher, pendingLocationAction)() },
                gpsBusy
            )
        }

        // Picking on the map: the way back, a pin over the map's centre and the confirm
        AnimatedVisibility(visible = mapMode.value != MapMode.NONE, modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxSize()) {
                PickLocationHeader(viewModel)
                // The pin's drawable follows the mode: one image for ORIGIN and the other for any
                // other picking mode.
                Image(
                    painter = painterResource(if (mapMode.value == MapMode.ORIGIN) R.drawable.meydan else R.drawable.istasyon),
                    contentDescription = null,
                    // The pin's tip, not its middle, marks the centre.
                    modifier = Modifier.align(Alignment.Center).offset(y = (-20).dp).width(30.dp).height(40.dp)
                )
                // The bottom padding of PEEK_HEIGHT plus 16dp keeps the button above the lowered
                // sheet, which is the one detent that keeps map picking alive.
                Button(
                    onClick = SheetActions(viewModel, null, mapCenter, 0),
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = PEEK_HEIGHT + 16.dp),
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF7542EF))
                ) {
                    TripButtonContent.pickLocationButton.run { invoke() }
                }
            }
        }

        // The bottom sheet: three detents, dragged directly or by what its list leaves over
        val expandedHeight = maxHeight - 96.dp
        // Example: on an 800dp screen 0.68 gives 544dp, so the minimum is 480dp; on a 600dp screen
        // it gives 408dp, which is used.
        val compactHeight = minOf(480.dp, maxHeight * 0.68f)
        // Only the detent change is animated. The finger's pull is subtracted from this value
        // directly, so the sheet tracks the drag without lag.
        val detentHeight by animateDpAsState(
            targetValue = when (sheetState.value) {
                SheetState.PEEK -> PEEK_HEIGHT
                SheetState.COMPACT -> compactHeight
                SheetState.EXPANDED -> expandedHeight
            },
            label = "sheet"
        )
        // The distance and velocity thresholds of computeNextDetent, in pixels. At a density of
        // 2.75, 48dp is 132px and 125dp is about 344px per second.
        val minPx = with(density) { 48.dp.toPx() }
        val maxPx = with(density) { 125.dp.toPx() }
        // Settle on the next detent; map picking survives only a PEEK.
        val settle = rememberUpdatedState { velocity: Float ->
            val next = computeNextDetent(sheetState.value, dragOffset.floatValue, velocity, minPx, maxPx)
            dragOffset.floatValue = 0f
            // A settle onto COMPACT or EXPANDED ends map picking; settling onto PEEK keeps it.
            if (mapMode.value != MapMode.NONE && next != SheetState.PEEK) viewModel.resetMapMode()
            when (next) {
                SheetState.COMPACT -> closeForm()
                SheetState.EXPANDED -> sheetState.value = SheetState.EXPANDED
                SheetState.PEEK -> leaveForm(true)
            }
        }
        // While the sheet is pulled off its detent it takes the scroll back first; what the list
        // leaves over moves the sheet unless it is already at that end.
        val sheetScroll = remember {
            // Created once per composition through remember. It reads only snapshot state and
            // settle.value, so it stays current without being rebuilt.
            object : NestedScrollConnection {
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    val current = dragOffset.floatValue
                    // Only user-driven scrolls move the sheet; flings come through onPreFling
                    // instead.
                    if (source != NestedScrollSource.UserInput) return Offset.Zero
                    val y = when {
                        // Takes back at most the current pull, so the sheet returns to its detent
                        // before the list scrolls. Example: pulled down 30px with an upward scroll
                        // of 50px, this consumes -30, the pull becomes 0, and the list gets the
                        // remaining -20.
                        current > 0f && available.y < 0f -> available.y.coerceAtLeast(-current)
                        current < 0f && available.y > 0f -> available.y.coerceAtMost(-current)
                        else -> return Offset.Zero
                    }
                    // The consumed part is returned so the list sees only what is left.
                    dragOffset.floatValue += y
                    return Offset(0f, y)
                }

                override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                    if (source != NestedScrollSource.UserInput) return Offset.Zero
                    // Leftover scroll moves the sheet unless it is already at that end: downward
                    // leftover moves it unless it is at PEEK, upward leftover unless it is at
                    // EXPANDED. Example: at COMPACT with the list at its top, pulling down gives a
                    // positive leftover that drags the sheet.
                    if ((sheetState.value != SheetState.PEEK && available.y > 0f) ||
                        (sheetState.value != SheetState.EXPANDED && available.y < 0f)
                    ) {
                        dragOffset.floatValue += available.y
                        return Offset(0f, available.y)
                    }
                    return Offset.Zero
                }

                /**
                 * With no pull the fling belongs to the list. Otherwise settle picks the detent
                 * from the fling's speed, and the whole velocity is consumed so the list does not
                 * fling as well.
                 */
                override suspend fun onPreFling(available: Velocity): Velocity {
                    if (dragOffset.floatValue == 0f) return Velocity.Zero
                    settle.value(available.y)
                    return available
                }
            }
        }
        val sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
        // The pull converted to dp so it can be subtracted from the dp detent height.
        val pulled = with(density) { dragOffset.floatValue.toDp() }
        // Height is the detent minus the pull, kept between PEEK_HEIGHT and expandedHeight.
        // Example: COMPACT at 480dp pulled down 100dp gives 380dp. nestedScroll comes before
        // draggable, so the list's leftovers and direct drags both reach dragOffset.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height((detentHeight - pulled).coerceIn(PEEK_HEIGHT, expandedHeight))
                .onGloballyPositioned(CaptureAnchorBounds(anchors, 0))
                .shadow(12.dp, sheetShape)
                .clip(sheetShape)
                .background(Color.White, sheetShape)
                .nestedScroll(sheetScroll)
                .draggable(
                    state = rememberDraggableState { delta -> dragOffset.floatValue += delta },
                    orientation = Orientation.Vertical,
                    onDragStopped = { velocity -> settle.value(velocity) }
                )
        ) {
            Box(modifier = Modifier.fillMaxWidth().height(PEEK_HEIGHT).padding(horizontal = 16.dp)) {
                // The back arrow is shown only while a field is active, and tapping it runs the
                // same close as the back key.
                if (step.value != ScreenContent.NONE) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Kembali",
                        tint = Color(0xFF090F59),
                        modifier = Modifier.align(Alignment.CenterStart).size(28.dp).clickable(onClick = closeForm)
                    )
                }
                // The handle: a tap moves between COMPACT and EXPANDED, and from PEEK back up.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(width = 72.dp, height = 32.dp)
                        .clickable {
                            // The pull is dropped so the toggled detent starts clean.
                            dragOffset.floatValue = 0f
                            // Any state other than COMPACT goes to COMPACT: from EXPANDED that
                            // lowers the sheet, and from PEEK it raises it.
                            sheetState.value = if (sheetState.value == SheetState.COMPACT) SheetState.EXPANDED else SheetState.COMPACT
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Box(modifier = Modifier.size(width = 44.dp, height = 5.dp).background(Color(0xFFC0BEF8), RoundedCornerShape(3.dp)))
                }
                // The pins pick the origin or the destination on the map; tapping the active one again
                // leaves picking.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .onGloballyPositioned { anchors[MarkerType.PIN_ICONS] = it.findRootCoordinates().localBoundingBoxOf(it, true) },
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The selected flag follows mapMode, so only the pin for the current picking
                    // mode is shown highlighted.
                    PinButton(R.drawable.loc, "Lokasi Awal", mapMode.value == MapMode.ORIGIN, StateActionRunner(mapMode, viewModel, 5))
                    PinButton(R.drawable.locnav, "Lokasi Tujuan", mapMode.value == MapMode.DESTINATION, StateActionRunner(mapMode, viewModel, 6))
                }
            }
            // A new RouteFormScreen is built on every recomposition from the same remembered
            // objects, so any state it needs has to live in what is passed in. The trailing int
            // state is remembered here for the same reason.
            val form = RouteFormScreen(
                step, dragOffset, originPoint, viewModel, destinationPoint, vehicleItem, fuelItem, closeForm,
                originFocus, focusManager, scope, sheetHolder, vehicleSelected, destinationFocus, vehicleFocus,
                fuelFocus, closeForm, originText, touched, originLabel, originBounds, destinationText,
                destinationLabel, destinationBounds, vehicleText, vehicleLabel, fuelText, fuelLabel, anchors,
                distance, context, { BackgroundActionTask(context, useCurrentLocation, launcher, pendingLocationAction)() },
                launcher, suggestions.value, locationAsked, locating, searching, suggestionPicked,
                suggestionSelection, remember { mutableIntStateOf(0) }
            )
            // weight(1f) gives the form all of the sheet's height left below the PEEK_HEIGHT
            // header row, so it shrinks as the sheet is pulled down.
            BoxWithConstraints(modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 20.dp)) {
                with(form) { RouteFormContent() }
            }
        }

        // Dismissing or cancelling only clears the flag; the confirm button passes the flag to
        // DispatchLambda along with the context.
        if (showGpsOff.value) {
            AlertDialog(
                onDismissRequest = { showGpsOff.value = false },
                title = { Text("GPS / Lokasi Belum Aktif", color = Color(0xFF090F59), fontWeight = FontWeight.Bold) },
                text = {
                    Text(
                        "Fitur lokasi (GPS) di HP Anda sedang mati. Aktifkan lokasi terlebih dahulu untuk mendeteksi posisi Anda saat ini.",
                        color = Color(0xFF303B65)
                    )
                },
                confirmButton = {
                    Button(
                        onClick = { DispatchLambda(context, 1, showGpsOff)() },
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF7542EF))
                    ) {
                        TripButtonContent.openSettingsButton.run { invoke() }
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showGpsOff.value = false }) {
                        TripButtonContent.cancelButton.run { invoke() }
                    }
                },
                containerColor = Color.White
            )
        }

        // Composed last inside the box, so it draws over the map, the sheet and the dialog.
        if (showWalkthrough.value) {
            // Finishing or skipping marks the walkthrough seen, so it does not show again.
            val done = {
                WalkthroughPreferences.setHasSeenWalkthrough(context, true)
                viewModel.isWalkthroughVisibleState.value = false
            }
            // done is given to both onFinish and onSkip, so finishing and skipping end the
            // walkthrough the same way.
            TutorialOverlay(anchors, onFinish = done, onSkip = done)
        }
    }
}

// The height of the lowered sheet: its handle row with the pins
private val PEEK_HEIGHT = 56.dp

/**
 * A 34dp round button whose background colour shows whether its mode is selected; description
 * becomes the icon's content description.
 */
@Composable
private fun PinButton(iconRes: Int, description: String, selected: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(34.dp)
            .background(if (selected) Color(0xFF7542EF) else Color(0xFFE2E0FA), CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(painter = painterResource(iconRes), contentDescription = description, modifier = Modifier.size(22.dp))
    }
}

/**
 * The detent a released drag settles on (offset and velocity are positive downwards): a fling
 * faster than maxPx per second, or a slower drag further than minPx, moves one detent that way.
 */
private fun computeNextDetent(current: SheetState, offset: Float, velocity: Float, minPx: Float, maxPx: Float): SheetState {
    // down and up cannot both be true: a fast fling one way rules out the other, and a slower
    // release is decided by the offset's sign alone. A fast fling against the drag wins over the
    // offset.
    val down = velocity > maxPx || (velocity >= -maxPx && offset > minPx)
    val up = velocity < -maxPx || (velocity <= maxPx && offset < -minPx)
    return when {
        // Example with minPx 132 and maxPx 344: at COMPACT, a release at offset 200 and velocity 0
        // goes to PEEK. At EXPANDED it goes to COMPACT. At PEEK it stays at PEEK.
        down -> if (current == SheetState.EXPANDED) SheetState.COMPACT else SheetState.PEEK
        // Example: at COMPACT, a velocity of -500 gives EXPANDED whatever the offset. At PEEK it
        // gives COMPACT, and at EXPANDED it stays there. An offset of 60 at velocity 0 moves
        // nothing.
        up -> if (current == SheetState.PEEK) SheetState.COMPACT else SheetState.EXPANDED
        else -> current
    }
}

/**
 * A view-model flow as the MutableState the form's actions take: reads give the flow's current
 * value and recompose on its changes, writes go to the flow.
 */
@Composable
private fun <T> MutableStateFlow<T>.asMutableState(): MutableState<T> {
    // collectAsState is used only so that reads subscribe to the flow's changes and recompose.
    val seen = collectAsState()
    val flow = this
    // Keyed on the flow instance, so the wrapper is rebuilt only if a different flow is passed in.
    return remember(flow) {
        object : MutableState<T> {
            override var value: T
                get() {
                    // Reading the collected state registers the snapshot read. The returned value
                    // comes from the flow itself, so a write is visible at once, even before the
                    // collector catches up.
                    seen.value
                    return flow.value
                }
                set(value) {
                    flow.value = value
                }

            override fun component1(): T = value
            /**
             * component1 and component2 make the usual val (value, setValue) destructuring work
             * and route the setter to the flow.
             */
            override fun component2(): (T) -> Unit = { value = it }
        }
    }
}
