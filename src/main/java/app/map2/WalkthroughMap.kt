/*
 * Shows an osmdroid MapView inside Compose for a walkthrough screen. The view is built once with a
 * tile source, gestures, a starting camera and a tinted tile layer, and it follows the host
 * lifecycle for resume and pause. Marker icons are drawn into bitmaps once per context. Route,
 * marker and focus inputs go to a RouteMapUpdater, together with several remembered states that
 * persist across recompositions, and AndroidView runs that updater as its update step. The map
 * listener passes points and zoom levels back through onMapMoved.
 */
package app.map2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.fuel.GeoPoint2
import app.state.SwitchFunction
import com.talvivik.app.R
import com.talvivik.app.data.remote.ServerSettings
import androidx.compose.runtime.DisposableEffectResult
import org.osmdroid.tileprovider.tilesource.XYTileSource
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView

@Composable
fun WalkthroughMap(
    modifier: Modifier,
    center: GeoPoint2,
    zoom: Double,
    savedCenter: GeoPoint2?,
    savedZoom: Double?,
    onMapMoved: (GeoPoint2, Double) -> Unit,
    origin: GeoPoint2?,
    originTitle: String,
    destination: GeoPoint2?,
    destinationTitle: String,
    userPosition: GeoPoint2? = null,
    focusPoint: GeoPoint2?,
    focusZoom: Double,
    focusStamp: Long,
    routePoints: List<GeoPoint2>,
    stations: List<GeoPoint2> = emptyList(),
    onMapTap: () -> Unit,
) {
    // The saved centre wins over center, but this is read only when the MapView is first
    // built.
    val startCenter = savedCenter ?: center
    val context = LocalContext.current
    // The lifecycle owner is a key of the observer effect below, so a new owner moves the observer
    // to it.
    val lifecycleOwner = LocalLifecycleOwner.current

    DisposableEffect(Unit) {
        // Runs once on entering composition: osmdroid's stored preferences, user agent and tile
        // cache in app storage.
        SwitchFunction(1, context)(null) as DisposableEffectResult
    }

    // savedZoom wins over zoom, and like startCenter it is read only when the MapView is first
    // built.
    val zoomValue = savedZoom ?: zoom
    // The State's value is replaced on each recomposition, so the listener, which is built only
    // once, always calls the newest callback.
    val onMapMovedState = rememberUpdatedState(onMapMoved)

    // No keys, so the MapView and its listener are built once; later zoom or center values do not
    // reach this block, and the listener reads the latest onMapMoved through onMapMovedState.
    val mapView = remember {
        MapView(context).apply {
            setBackgroundColor(Color.parseColor("#E8ECEF"))
            // OpenStreetMap's standard tiles, from the tile server the settings name.
            setTileSource(XYTileSource("Mapnik", 0, 19, 256, ".png", arrayOf(ServerSettings.tilesUrl)))
            setMultiTouchControls(true)
            // The built-in zoom buttons are hidden, so the user can change zoom only by gesture.
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            controller.setZoom(zoomValue)
            controller.setCenter(GeoPoint(startCenter.latitude, startCenter.longitude))
            addMapListener(MapCenterListener(this) { point, level -> onMapMovedState.value(point, level) })

            // Desaturate and lighten the map tiles
            val matrix = ColorMatrix()
            // The saturation step runs first and keeps 45% of the colour.
            matrix.setSaturation(0.45f)
            // postConcat applies this matrix after the saturation step, scaling each channel and
            // adding an offset. For example, a red value of 200 becomes 200*0.88+40 = 216 and a
            // blue value of 200 becomes 240, while alpha stays the same.
            matrix.postConcat(
                ColorMatrix(
                    floatArrayOf(
                        0.88f, 0f, 0f, 0f, 40f,
                        0f, 0.88f, 0f, 0f, 40f,
                        0f, 0f, 0.95f, 0f, 50f,
                        0f, 0f, 0f, 1f, 0f
                    )
                )
            )
            // Only the tiles overlay gets the filter, so the other overlays are drawn untinted.
            overlayManager.tilesOverlay.setColorFilter(ColorMatrixColorFilter(matrix))
        }
    }

    // Keyed on both values, so a new owner or view removes the old observer and registers a fresh
    // one.
    DisposableEffect(lifecycleOwner, mapView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                else -> Unit
            }
        }
        // A newly added observer is brought up to the current state, so if the host is already
        // resumed, ON_RESUME reaches the MapView at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // This value survives recreation, unlike the plain remembered states below. The State object
    // is also one of the updater's keys.
    val fittedRouteKey = rememberSaveable {
        mutableStateOf<String?>(null)
    }

    val originLat = origin?.latitude
    val originLon = origin?.longitude
    val destLat = destination?.latitude
    val destLon = destination?.longitude
    // Example: "41.0,29.0_null,null_120" when there is no destination. A new route with the same
    // endpoints and point count gives the same routeKey.
    val routeKey = "${originLat},${originLon}_${destLat},${destLon}_${routePoints.size}"

    // These plain remembered states outlive recompositions but reset when the map leaves
    // composition. They are handed to the updater together with shouldCenter, which starts as
    // true.
    val lastOrigin = remember {
        mutableStateOf(null as GeoPoint2?)
    }

    val lastDestination = remember {
        mutableStateOf(null as GeoPoint2?)
    }

    val lastRouteSize = remember {
        mutableIntStateOf(0)
    }

    val lastFocusStamp = remember {
        mutableLongStateOf(0L)
    }

    val shouldCenter = remember {
        mutableStateOf(true)
    }

    // Each marker icon is redrawn only when the context changes.
    val originIcon = remember(context) {
        loadScaledDrawable(
            context,
            R.drawable.meydan
        )
    }

    val destinationIcon = remember(context) {
        loadScaledDrawable(
            context,
            R.drawable.istasyon
        )
    }

    val userIcon = remember(context) {
        val density = context.resources.displayMetrics.density
        // The coerceAtLeast sets a 32 px floor, so at density 0.75 the size becomes 32 instead of
        // 24. At density 2.75 the size is 88.
        val size = (32 * density).toInt().coerceAtLeast(32)

        val bitmap = Bitmap.createBitmap(
            size,
            size,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)

        val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // An alpha of 70 out of 255 makes the outer halo translucent.
            color = Color.argb(70, 117, 66, 239)
            style = Paint.Style.FILL
        }

        val cx = size / 2f
        val cy = size / 2f

        // The radius is half the size, so the halo fills the whole bitmap.
        canvas.drawCircle(
            cx,
            cy,
            cx,
            outerPaint
        )

        val whitePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }

        // At a size of 88 the white disc has radius 33.44 and the dot has radius 24.64, which
        // leaves a white ring about 9 px wide.
        canvas.drawCircle(
            cx,
            cy,
            size * 0.38f,
            whitePaint
        )

        val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.rgb(117, 66, 239)
            style = Paint.Style.FILL
        }

        canvas.drawCircle(
            cx,
            cy,
            size * 0.28f,
            dotPaint
        )

        BitmapDrawable(
            context.resources,
            bitmap
        )
    }

    val stationIcon = remember(context) {
        val density = context.resources.displayMetrics.density
        // Unlike userIcon, this size has no minimum.
        val size = (36 * density).toInt()

        val bitmap = Bitmap.createBitmap(
            size,
            size,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)

        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL

            setShadowLayer(
                6f,
                0f,
                3f,
                Color.argb(80, 0, 0, 0)
            )
        }

        // The radius is kept 4 dp inside the edge to leave room for the offset shadow. At density
        // 2 the size is 72 and r is 36-8 = 28.
        val r = size / 2f - 4 * density

        canvas.drawCircle(
            size / 2f,
            size / 2f,
            r,
            bgPaint
        )

        // If the resource is null, the icon is only the shadowed white circle.
        val drawable = context.getDrawable(
            R.drawable.baseline_my_location_24
        )

        drawable?.let { drawableFinal ->
            val iconSize = (20 * density).toInt()
            // The pad centres the icon. At density 2 the icon is 40 px and the pad is (72-40)/2 =
            // 16.
            val pad = (size - iconSize) / 2

            drawableFinal.setBounds(
                pad,
                pad,
                pad + iconSize,
                pad + iconSize
            )

            drawableFinal.draw(canvas)
        }

        BitmapDrawable(
            context.resources,
            bitmap
        )
    }

    // Like onMapMovedState, this lets the updater call the newest tap callback without being
    // rebuilt.
    val onMapTapState = rememberUpdatedState(onMapTap)

    // A new updater is built whenever any key changes. onMapTapState is a stable State, so a new
    // onMapTap alone does not rebuild it; the updater reads the latest value through it.
    val updater = remember(
        focusZoom,
        focusStamp,
        savedCenter,
        routeKey,
        fittedRouteKey,
        origin,
        destination,
        onMapTapState,
        routePoints,
        originTitle,
        originIcon,
        destinationTitle,
        destinationIcon,
        userPosition,
        userIcon,
        stations,
        stationIcon,
        focusPoint,
        context,
        center,
        zoom
    ) {
        // The MutableState objects passed here keep the same identity across recompositions, so
        // writing to them, fittedRouteKey included, does not rebuild the updater. Only the plain
        // input keys do that.
        RouteMapUpdater(
            focusStamp,
            savedCenter,
            routeKey,
            origin,
            destination,
            routePoints,
            userPosition,
            stations,
            focusPoint,
            focusZoom,
            context,
            center,
            zoom,
            lastFocusStamp,
            fittedRouteKey,
            onMapTapState,
            originTitle,
            originIcon,
            destinationTitle,
            destinationIcon,
            userIcon,
            stationIcon,
            shouldCenter,
            lastOrigin,
            lastDestination,
            lastRouteSize
        )
    }

    // AndroidView runs update after the factory has made the view and again whenever a new updater
    // is supplied.
    AndroidView(
        factory = {
            SwitchFunction(2, mapView)(it) as MapView
        },
        modifier = modifier.fillMaxSize(),
        update = updater
    )
}

/**
 * Draws the resource into a bitmap of 30 by 40 dp whatever its own shape, for example 90 by 120 px
 * at density 3. If the resource is null, it returns a BitmapDrawable that has no bitmap.
 */
fun loadScaledDrawable(context: Context, resId: Int): BitmapDrawable {
    val drawable = context.getDrawable(resId) ?: return BitmapDrawable(context.resources)
    val density = context.resources.displayMetrics.density
    val w = (30 * density).toInt()
    val h = (40 * density).toInt()
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val canvas = android.graphics.Canvas(bitmap)
    drawable.setBounds(0, 0, w, h)
    drawable.draw(canvas)
    return BitmapDrawable(context.resources, bitmap)
}
