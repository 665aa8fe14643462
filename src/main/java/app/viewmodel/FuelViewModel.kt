package app.viewmodel

import android.app.Application
import android.util.Log

import app.fuel.CalculationResult
import app.fuel.FuelItem
import app.fuel.FuelModel
import app.fuel.GeoPoint2
import app.fuel.HistoryModel
import app.fuel.ListItem
import app.fuel.LocationItem
import app.fuel.LocationSearchResult
import app.fuel.VehicleItem
import app.fuel.VehicleModel
import app.location.LocationRepository
import app.location.searchLocations
import app.geocoding.PlaceGeocoder
import app.route.RouteResult
import app.route.RouteService
import app.evdador.SpbuRepository

import app.state.HomeActionRunner

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.talvivik.app.data.local.dao.BbmKustomDao
import com.talvivik.app.data.local.dao.KendaraanKustomDao
import com.talvivik.app.data.local.dao.RiwayatDao
import com.talvivik.app.data.local.database.AppDatabase
import com.talvivik.app.data.local.seed.OfflineSeedHelper
import com.talvivik.app.data.remote.supabase.SupabaseDefaultRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.math.BigDecimal

class FuelViewModel(application: Application) : AndroidViewModel(application) {

    val vehicleDao: KendaraanKustomDao
    val fuelDao: BbmKustomDao
    val historyDao: RiwayatDao

    init {
        val instance = AppDatabase.getInstance(application)
        vehicleDao = instance.kendaraanKustomDao()
        fuelDao = instance.bbmKustomDao()
        historyDao = instance.riwayatDao()
    }

    val repository = SupabaseDefaultRepository()

    val routeService = RouteService()
    val locationRepository = LocationRepository()
    val geocoder = PlaceGeocoder(locationRepository)
    val spbuRepository = SpbuRepository()

    val queryState = MutableStateFlow("")
    // The place search results, the candidates resolvePoint matches typed names against.
    val placeResultsState = MutableStateFlow<List<LocationSearchResult>>(emptyList())
    val suggestionsState = MutableStateFlow<List<ListItem>>(emptyList())
    val suggestionsFlow = suggestionsState.asStateFlow()

    val isSearchingState = MutableStateFlow(false)
    val isSearchingFlow = isSearchingState.asStateFlow()

    val isLocatingState = MutableStateFlow(false)
    val isLocatingFlow = isLocatingState.asStateFlow()

    private val _screenState = MutableStateFlow(SplashState.SPLASH)
    val screenFlow = _screenState.asStateFlow()

    // Shows the walkthrough over the home screen.
    val isWalkthroughVisibleState = MutableStateFlow(false)
    val isWalkthroughVisibleFlow = isWalkthroughVisibleState.asStateFlow()

    val originQueryState = MutableStateFlow("")
    val originQueryFlow = originQueryState.asStateFlow()

    val destinationQueryState = MutableStateFlow("")
    val destinationQueryFlow = destinationQueryState.asStateFlow()

    val selectedVehicleState = MutableStateFlow<VehicleModel?>(null)
    val selectedVehicleFlow = selectedVehicleState.asStateFlow()

    val selectedFuelState = MutableStateFlow<FuelModel?>(null)
    val selectedFuelFlow = selectedFuelState.asStateFlow()

    // The vehicle and fuel being edited in the settings dialogs.
    val editedVehicleState = MutableStateFlow<VehicleModel?>(null)
    val editedFuelState = MutableStateFlow<FuelModel?>(null)

    private val _selectedPlaceState = MutableStateFlow<LocationItem?>(null)
    val selectedPlaceFlow = _selectedPlaceState.asStateFlow()

    private val _mapCenterState = MutableStateFlow<GeoPoint2?>(null)
    val mapCenterFlow = _mapCenterState.asStateFlow()

    val mapCenterPointState = MutableStateFlow<GeoPoint2?>(null)
    val mapCenterPointFlow = mapCenterPointState.asStateFlow()

    val mapZoomState = MutableStateFlow<Double?>(null)
    val mapZoomFlow = mapZoomState.asStateFlow()

    val originPointState = MutableStateFlow<GeoPoint2?>(null)
    val originPointFlow = originPointState.asStateFlow()

    val destinationPointState = MutableStateFlow<GeoPoint2?>(null)
    val destinationPointFlow = destinationPointState.asStateFlow()

    // The route line: the form's preview, then the calculated trip's.
    val routePointsState = MutableStateFlow<List<GeoPoint2>>(emptyList())
    val routePointsFlow = routePointsState.asStateFlow()

    val routeResultState = MutableStateFlow<RouteResult?>(null)
    val routeResultFlow = routeResultState.asStateFlow()

    var nearbyJob: Job? = null
    var originJob: Job? = null
    var destinationJob: Job? = null

    // The calculated trip the result screen shows.
    val calculationResultState = MutableStateFlow<CalculationResult?>(null)
    val calculationResultFlow = calculationResultState.asStateFlow()

    val noteState = MutableStateFlow<String?>(null)
    val noteFlow = noteState.asStateFlow()

    // Dialog flags: add vehicle, edit vehicle, delete vehicle, add fuel, edit fuel, delete fuel,
    // delete one history row, clear the history.
    val isAddVehicleOpenState = MutableStateFlow(false)
    val isEditVehicleOpenState = MutableStateFlow(false)
    val isDeleteVehicleOpenState = MutableStateFlow(false)
    private val _lastRouteState = MutableStateFlow<String?>(null)
    val isAddFuelOpenState = MutableStateFlow(false)
    val isEditFuelOpenState = MutableStateFlow(false)
    val isDeleteFuelOpenState = MutableStateFlow(false)
    val selectedHistoryState = MutableStateFlow<HistoryModel?>(null)
    val isDeleteHistoryOpenState = MutableStateFlow(false)
    private val _pendingActionState = MutableStateFlow<String?>(null)
    val isClearHistoryOpenState = MutableStateFlow(false)

    val mapModeState = MutableStateFlow<MapMode>(MapMode.NONE)
    val mapModeFlow = mapModeState.asStateFlow()

    /**
     * This initializer reads vehicleDao, so it must stay below the init block that assigns the
     * DAOs. Kotlin runs property initializers and init blocks in declaration order.
     */
    val vehiclesFlow: StateFlow<List<VehicleModel>> = mapped<List<VehicleModel>>(vehicleDao.getAllKendaraan(), 0)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val fuelsFlow: StateFlow<List<FuelModel>> = mapped<List<FuelModel>>(fuelDao.getAllBbm(), 1)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The history table is only observed while someone collects this flow, plus 5 s after the last
     * collector leaves.
     */
    val historyFlow: StateFlow<List<HistoryModel>> = mapped<List<HistoryModel>>(historyDao.getAllRiwayat(), 2)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    // EntityMappingCollector turns each emitted entity list into models: 0 vehicles, 1 fuels, 2 history.
    @Suppress("UNCHECKED_CAST")
    private fun <T> mapped(source: Flow<List<*>>, mode: Int): Flow<T> =
        flow<Any?> { source.collect(EntityMappingCollector(this, mode)) }.map { it as T }

    init {
        // The seed fills empty tables first; the Supabase sync then replaces the default rows.
        viewModelScope.launch(Dispatchers.IO) {
            SyncFromSupabaseJob(this@FuelViewModel).run()
        }
        // The place search runs on the typed query after a 500 ms pause.
        viewModelScope.launch {
            KustomSyncCoroutine(this@FuelViewModel).run()
        }
        // The splash screen is shown for 2 s, independent of whether seeding has finished. Home
        // is entered as the start button enters it, with the walkthrough on a first start.
        viewModelScope.launch {
            delay(2000L)
            HomeActionRunner(this@FuelViewModel, 2)()
        }
    }

    // Screens visited before the current one, most recent last
    private val backStack = ArrayList<SplashState>()

    // Fills the local tables with the bundled defaults when they are still empty
    internal suspend fun loadSeedData() {
        // Each table is seeded only while it is empty, so rows already stored are never replaced.
        // A failure is logged and the app continues with whatever the tables hold.
        try {
            if (vehicleDao.getAllKendaraanList().isEmpty()) {
                vehicleDao.insertAll(OfflineSeedHelper.getDefaultVehicles())
            }
            if (fuelDao.getAllBbmList().isEmpty()) {
                fuelDao.insertAll(OfflineSeedHelper.getDefaultFuels(getApplication<Application>()))
            }
        } catch (e: Exception) {
            Log.e("BbmViewModel", "Gagal memuat seed lokal offline: ${e.message}", e)
        }
    }

    /**
     * Resolves a typed place to a point by LocationResolver's rules: the existing point, the
     * search results, the place search, the known places, then the default origin or destination.
     */
    suspend fun resolvePoint(
        query: String,
        existing: GeoPoint2?,
        isOrigin: Boolean,
        candidates: List<LocationSearchResult>
    ): GeoPoint2 = LocationResolver().resolveLocation(query, existing, isOrigin, candidates) { text ->
        searchLocations(text, locationRepository)
    }

    fun setSearchQuery(query: String) {
        queryState.value = query
    }

    /**
     * Resolves the typed destination to a point and then tries to build the route. A blank value
     * clears the point and any route. A changed value also clears them before a fresh lookup. The
     * same value with a point already set only recomputes.
     */
    fun setDestinationQuery(value: String) {
        val normalized = value.trim()
        // This compares the raw text, not the trimmed one. Adding or removing surrounding spaces
        // therefore counts as a change and triggers a new lookup.
        val changed = destinationQueryState.value != value
        destinationQueryState.value = value
        // Cancelling the earlier lookup keeps a slower, outdated result from overwriting the point
        // for the newer text.
        destinationJob?.cancel()
        if (normalized.isBlank()) {
            destinationPointState.value = null
            routePointsState.value = emptyList()
            routeResultState.value = null
        } else {
            if (changed) {
                destinationPointState.value = null
                routePointsState.value = emptyList()
                routeResultState.value = null
            }
            if (destinationPointState.value != null) {
                computeRoute()
            } else {
                // The candidate list is read now, so later search results do not affect this
                // lookup.
                val candidates = placeResultsState.value
                destinationJob = viewModelScope.launch {
                    SaveBbmJob(this@FuelViewModel, normalized, candidates).run()
                }
            }
        }
    }

    /**
     * This mirrors setDestinationQuery for the origin field, with its own job and point.
     */
    fun setOriginQuery(value: String) {
        val normalized = value.trim()
        val changed = originQueryState.value != value
        originQueryState.value = value
        originJob?.cancel()
        if (normalized.isBlank()) {
            originPointState.value = null
            routePointsState.value = emptyList()
            routeResultState.value = null
        } else {
            if (changed) {
                originPointState.value = null
                routePointsState.value = emptyList()
                routeResultState.value = null
            }
            if (originPointState.value != null) {
                computeRoute()
            } else {
                val candidates = placeResultsState.value
                originJob = viewModelScope.launch {
                    SaveKendaraanJob(this@FuelViewModel, normalized, candidates).run()
                }
            }
        }
    }

    /**
     * This updates the origin text without starting a lookup. It only drops the stale origin point
     * and route when the text is blank or differs from before.
     */
    fun setOriginText(value: String) {
        val changed = originQueryState.value != value
        originQueryState.value = value
        if (value.isBlank() || changed) {
            originJob?.cancel()
            originPointState.value = null
            routePointsState.value = emptyList()
            routeResultState.value = null
        }
    }

    fun setNote(note: String) {
        noteState.value = note
    }

    fun setMapMode(mode: MapMode) {
        mapModeState.value = mode
    }

    /**
     * This writes the point/zoom pair, which is separate from the mapCenter state.
     */
    fun updateMapCenter(center: GeoPoint2, zoom: Double) {
        mapCenterPointState.value = center
        mapZoomState.value = zoom
    }

    fun resetMapMode() {
        mapModeState.value = MapMode.NONE
    }

    /**
     * Both ends must be resolved. If either point is null, nothing is launched and the previous
     * route state stays as it is.
     */
    fun computeRoute() {
        val start = originPointState.value ?: return
        val end = destinationPointState.value ?: return
        viewModelScope.launch {
            CalculateFareAction(this@FuelViewModel, start, end)()
        }
    }

    /**
     * Only place results are dropped; fuel and vehicle suggestions in the list are kept.
     */
    fun clearSearch() {
        queryState.value = ""
        placeResultsState.value = emptyList()
        suggestionsState.value = suggestionsState.value.filter { it !is LocationItem }
        isSearchingState.value = false
    }

    fun filterFuels(query: String) {
        queryState.value = ""
        isSearchingState.value = false
        val source = fuelsFlow.value
        // A blank query, or one equal to the current selection's name (ignoring case), shows every
        // fuel. Reopening a filled field therefore lists all options rather than just the selected
        // one.
        val filtered = if (query.trim().isBlank() || query.trim().equals(selectedFuelState.value?.name, ignoreCase = true)) {
            source
        } else {
            source.filter { 
                it.name.contains(query.trim(), ignoreCase = true) 
            }
        }
        suggestionsState.value = filtered.map { FuelItem(it) }
    }

    fun filterVehicles(query: String) {
        queryState.value = ""
        isSearchingState.value = false
        val source = vehiclesFlow.value
        // Same rule as for fuels, except that matching also checks the vehicle type, not just the
        // name.
        val filtered = if (query.trim().isBlank() || query.trim().equals(selectedVehicleState.value?.name, ignoreCase = true)) {
            source
        } else {
            source.filter { 
                it.name.contains(query.trim(), ignoreCase = true) || it.type.contains(query.trim(), ignoreCase = true) 
            }
        }
        suggestionsState.value = filtered.map { VehicleItem(it) }
    }

    /**
     * With an empty back stack this falls back to HOME rather than staying put.
     */
    fun navigateBack() {
        if (backStack.isNotEmpty()) {
            _screenState.value = backStack.removeAt(backStack.size - 1)
        } else {
            _screenState.value = SplashState.HOME
        }
    }

    /**
     * Moving to the screen already shown is a no-op, so the back stack never holds the same screen
     * twice in a row from repeated taps.
     */
    fun navigateTo(screen: SplashState) {
        if (_screenState.value != screen) {
            backStack.add(_screenState.value)
            _screenState.value = screen
        }
    }

    /**
     * Stops the running place lookups and the station search.
     */
    fun cancelJobs() {
        nearbyJob?.cancel()
        originJob?.cancel()
        destinationJob?.cancel()
    }

    /**
     * Drops the saved map camera, so the map fits itself to the new points.
     */
    fun onPointsChanged() {
        mapCenterPointState.value = null
        mapZoomState.value = null
    }

    fun selectOrigin(item: LocationItem) {
        originJob?.cancel()
        originQueryState.value = item.title
        originPointState.value = GeoPoint2(item.searchResult.lat, item.searchResult.lon)
        onPointsChanged()
        computeRoute()
    }

    fun selectDestination(item: LocationItem) {
        destinationJob?.cancel()
        destinationQueryState.value = item.title
        destinationPointState.value = GeoPoint2(item.searchResult.lat, item.searchResult.lon)
        onPointsChanged()
        computeRoute()
    }

    fun selectVehicle(item: VehicleItem) {
        selectedVehicleState.value = item.vehicle
    }

    fun selectFuel(item: FuelItem) {
        selectedFuelState.value = item.fuel
    }

    /**
     * Checks the form in the order origin, destination, vehicle, fuel; the first field with neither
     * a choice nor text gets its note and nothing starts. Otherwise the running jobs and the old
     * result are dropped and the trip is calculated. Returns whether it started.
     */
    fun calculateRoute(
        origin: GeoPoint2?,
        originText: String,
        destination: GeoPoint2?,
        destinationText: String,
        vehicle: VehicleItem?,
        vehicleText: String,
        fuel: FuelItem?,
        fuelText: String
    ): Boolean {
        val missing = when {
            origin == null && originPointState.value == null && originText.isBlank() -> "Silakan tentukan lokasi awal terlebih dahulu"
            destination == null && destinationPointState.value == null && destinationText.isBlank() -> "Silakan tentukan lokasi tujuan terlebih dahulu"
            vehicle == null && selectedVehicleState.value == null && vehicleText.isBlank() -> "Silakan pilih kendaraan terlebih dahulu"
            fuel == null && selectedFuelState.value == null && fuelText.isBlank() -> "Silakan pilih jenis BBM terlebih dahulu"
            else -> null
        }
        if (missing != null) {
            setNote(missing)
            return false
        }
        // A text-only vehicle or fuel takes the first listed one, then a built-in default.
        val chosenVehicle = selectedVehicleState.value ?: vehiclesFlow.value.firstOrNull()
            ?: VehicleModel("1", "KENDARAAN", "Mobil", BigDecimal("15.0"), false)
        val chosenFuel = selectedFuelState.value ?: fuelsFlow.value.firstOrNull()
            ?: FuelModel("1", "BBM", BigDecimal("10000"), null, null, false)
        // Typed names without a pick become the queries the points are resolved from.
        if (originQueryState.value.isBlank()) originQueryState.value = originText
        if (destinationQueryState.value.isBlank()) destinationQueryState.value = destinationText
        val action = CalculateRouteAction(
            this, originQueryState.value, originPointState.value, placeResultsState.value,
            destinationQueryState.value, destinationPointState.value, chosenVehicle, chosenFuel
        )
        cancelJobs()
        calculationResultState.value = null
        viewModelScope.launch { action() }
        return true
    }

    /** Calculates the trip the view model holds: its points and queries, the selected vehicle and fuel. */
    fun startCalculation() {
        calculateRoute(
            originPointState.value, originQueryState.value, destinationPointState.value, destinationQueryState.value,
            selectedVehicleState.value?.let { VehicleItem(it) }, "", selectedFuelState.value?.let { FuelItem(it) }, ""
        )
    }

    /** Reopens a saved trip as a result. */
    suspend fun restoreRoute(origin: GeoPoint2, destination: GeoPoint2, history: HistoryModel, vehicle: VehicleModel, fuel: FuelModel) =
        CalculateRouteJob(this, origin, destination, history, vehicle, fuel).run()

    /** Names the point picked on the map and fills the field of the pick mode. */
    suspend fun pickPoint(point: GeoPoint2, mode: MapMode) = PickLocationNameAction(this, point, mode)()

    /**
     * Pending lookups are cancelled first so they cannot write a point back after the reset. The
     * screen, map mode, note and map centre set elsewhere are left unchanged.
     */
    fun resetAll() {
        nearbyJob?.cancel()
        originJob?.cancel()
        destinationJob?.cancel()
        originQueryState.value = ""
        destinationQueryState.value = ""
        selectedVehicleState.value = null
        selectedFuelState.value = null
        originPointState.value = null
        destinationPointState.value = null
        routePointsState.value = emptyList()
        routeResultState.value = null
        calculationResultState.value = null
        placeResultsState.value = emptyList()
        suggestionsState.value = emptyList()
        isSearchingState.value = false
        isLocatingState.value = false
        mapCenterPointState.value = null
        mapZoomState.value = null
    }

    companion object {
        // Fixed coordinates for well-known places, matched by lower-case name
        // A name inside a longer one comes after it, so the longer name is matched first.
        val DEFAULT_LOCATIONS = mapOf(
            "polnes" to GeoPoint2(-0.5365, 117.1285),
            "politeknik negeri samarinda" to GeoPoint2(-0.5365, 117.1285),
            "samarinda seberang" to GeoPoint2(-0.525, 117.123),
            "samarinda" to GeoPoint2(-0.502106, 117.153709),
            "big mall" to GeoPoint2(-0.520556, 117.120556),
            "jembatan mahakam" to GeoPoint2(-0.518889, 117.128611),
            "unmul" to GeoPoint2(-0.468889, 117.156111),
            "universitas mulawarman" to GeoPoint2(-0.468889, 117.156111),
            "bsb" to GeoPoint2(-1.278333, 116.858333),
            "balikpapan superblock" to GeoPoint2(-1.278333, 116.858333),
            "balikpapan" to GeoPoint2(-1.265386, 116.8312),
            "pantai manggar" to GeoPoint2(-1.218889, 116.981944),
            "bandara sepinggan" to GeoPoint2(-1.268333, 116.894444),
            "bontang" to GeoPoint2(0.133333, 117.5),
            "tenggarong" to GeoPoint2(-0.416667, 116.983333),
            "penajam" to GeoPoint2(-1.328333, 116.758333)
        )

        /**
         * Looks the query up in DEFAULT_LOCATIONS by its lower-cased full text, so "Polnes" matches but
         * "polnes " or "polnes kampus" do not. Only a miss calls geocode, and its null result
         * passes straight through.
         */
        suspend fun resolvePlace(
            query: String,
            near: GeoPoint2,
            isOrigin: Boolean,
            candidates: List<LocationSearchResult>,
            geocode: suspend (String, GeoPoint2) -> GeoPoint2?
        ): GeoPoint2? = DEFAULT_LOCATIONS[query.lowercase()] ?: geocode(query, near)
    }

}
