package app.viewmodel

import android.app.Application
import android.util.Log

import app.fuel.FuelItem
import app.fuel.FuelModel
import app.fuel.GeoPoint
import app.fuel.ListItem
import app.fuel.LocationItem
import app.fuel.VehicleItem
import app.fuel.VehicleModel
import app.location.LocationSource
import app.geocoding.PlaceGeocoder
import app.route.RouteService
import app.evdador.SpbuRepository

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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FuelViewModel(application: Application) : AndroidViewModel(application) {

    private val vehicleDao: KendaraanKustomDao
    private val fuelDao: BbmKustomDao
    private val historyDao: RiwayatDao

    init {
        val instance = AppDatabase.getInstance(application)
        vehicleDao = instance.kendaraanKustomDao()
        fuelDao = instance.bbmKustomDao()
        historyDao = instance.riwayatDao()
    }

    val repository = SupabaseDefaultRepository()

    val routeService = RouteService()
    val locationRepository = LocationSource()
    val geocoder = PlaceGeocoder()
    val spbuRepository = SpbuRepository()

    private val _queryState = MutableStateFlow("")
    private val _placeResultsState = MutableStateFlow<List<LocationItem>>(emptyList())
    private val _suggestionsState = MutableStateFlow<List<ListItem>>(emptyList())
    val suggestionsFlow = _suggestionsState.asStateFlow()

    private val _isSearchingState = MutableStateFlow(false)
    val isSearchingFlow = _isSearchingState.asStateFlow()

    private val _isRouteLoadingState = MutableStateFlow(false)
    val isRouteLoadingFlow = _isRouteLoadingState.asStateFlow()

    private val _screenState = MutableStateFlow(SplashState.SPLASH)
    val screenFlow = _screenState.asStateFlow()

    private val _isMapReadyState = MutableStateFlow(false)
    val isMapReadyFlow = _isMapReadyState.asStateFlow()

    private val _originQueryState = MutableStateFlow("")
    val originQueryFlow = _originQueryState.asStateFlow()

    private val _destinationQueryState = MutableStateFlow("")
    val destinationQueryFlow = _destinationQueryState.asStateFlow()

    private val _selectedVehicleState = MutableStateFlow<VehicleModel?>(null)
    val selectedVehicleFlow = _selectedVehicleState.asStateFlow()

    private val _selectedFuelState = MutableStateFlow<FuelModel?>(null)
    val selectedFuelFlow = _selectedFuelState.asStateFlow()

    private val _selectedPlaceState = MutableStateFlow<LocationItem?>(null)
    val selectedPlaceFlow = _selectedPlaceState.asStateFlow()

    private val _mapCenterState = MutableStateFlow<GeoPoint?>(null)
    val mapCenterFlow = _mapCenterState.asStateFlow()

    private val _mapCenterPointState = MutableStateFlow<GeoPoint?>(null)
    val mapCenterPointFlow = _mapCenterPointState.asStateFlow()

    private val _mapZoomState = MutableStateFlow<Double?>(null)
    val mapZoomFlow = _mapZoomState.asStateFlow()

    private val _originPointState = MutableStateFlow<GeoPoint?>(null)
    val originPointFlow = _originPointState.asStateFlow()

    private val _destinationPointState = MutableStateFlow<GeoPoint?>(null)
    val destinationPointFlow = _destinationPointState.asStateFlow()

    private val _travelModeState = MutableStateFlow<List<Any?>>(emptyList())
    val travelModeFlow = _travelModeState.asStateFlow()

    private val _routeResultState = MutableStateFlow<RouteResult?>(null)
    val routeResultFlow = _routeResultState.asStateFlow()

    private var nearbyJob: Job? = null
    private var originJob: Job? = null
    private var destinationJob: Job? = null

    private val _errorState = MutableStateFlow<String?>(null)
    val errorFlow = _errorState.asStateFlow()

    private val _noteState = MutableStateFlow<String?>(null)
    val noteFlow = _noteState.asStateFlow()

    private val _isFuelListLoadedState = MutableStateFlow(false)
    private val _isVehicleListLoadedState = MutableStateFlow(false)
    private val _isRefreshingState = MutableStateFlow(false)
    private val _lastRouteState = MutableStateFlow<String?>(null)
    private val _isDrawerOpenState = MutableStateFlow(false)
    private val _isDialogOpenState = MutableStateFlow(false)
    private val _isLocationEnabledState = MutableStateFlow(false)
    private val _selectedHistoryState = MutableStateFlow<RiwayatKustom?>(null)
    private val _isSyncingState = MutableStateFlow(false)
    private val _pendingActionState = MutableStateFlow<String?>(null)
    private val _isOfflineState = MutableStateFlow(false)

    private val _mapModeState = MutableStateFlow<MapMode>(MapMode.NONE)
    val mapModeFlow = _mapModeState.asStateFlow()

    /**
     * This initializer reads vehicleDao, so it must stay below the init block that assigns the
     * DAOs. Kotlin runs property initializers and init blocks in declaration order.
     */
    val vehiclesFlow: StateFlow<List<VehicleModel>> = vehicleDao.getAllKendaraan()
        .map { entities -> entities.map { it.toModel() } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val fuelsFlow: StateFlow<List<FuelModel>> = fuelDao.getAllBbm()
        .map { entities -> entities.map { it.toModel() } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The history table is only observed while someone collects this flow, plus 5 s after the last
     * collector leaves.
     */
    val historyFlow = historyDao.getAllRiwayat()
        .map { entities -> entities.map { it.toModel() } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    init {
        viewModelScope.launch(Dispatchers.IO) {
            seedLocalData()
        }
        // The splash screen is shown for 2 s, independent of whether seeding has finished.
        viewModelScope.launch {
            delay(2000L)
            _screenState.value = SplashState.HOME
        }
    }

    // Screens visited before the current one, most recent last
    private val backStack = ArrayList<SplashState>()

    // Fills the local tables with the bundled defaults when they are still empty
    private suspend fun seedLocalData() {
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
     * Routes place lookups through resolvePlace with the geocoder as the fallback. Callers here
     * always pass GeoPoint() as the "near" point.
     */
    private suspend fun planRoute(
        query: String,
        near: GeoPoint,
        isOrigin: Boolean,
        candidates: List<LocationItem>
    ): GeoPoint? = resolvePlace(query, near, isOrigin, candidates) { text, point ->
        geocoder.geocode(text, point)
    }

    fun setSearchQuery(query: String) {
        _queryState.value = query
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
        val changed = _destinationQueryState.value != value
        _destinationQueryState.value = value
        // Cancelling the earlier lookup keeps a slower, outdated result from overwriting the point
        // for the newer text.
        destinationJob?.cancel()
        if (normalized.isBlank()) {
            _destinationPointState.value = null
            _travelModeState.value = emptyList()
            _routeResultState.value = null
        } else {
            if (changed) {
                _destinationPointState.value = null
                _travelModeState.value = emptyList()
                _routeResultState.value = null
            }
            if (_destinationPointState.value != null) {
                computeRoute()
            } else {
                // The candidate list is read now, so later search results do not affect this
                // lookup.
                val candidates = _placeResultsState.value
                destinationJob = viewModelScope.launch {
                    val point = planRoute(
                        normalized,
                        GeoPoint(),
                        false,
                        candidates
                    )
                    // The lookup can return null. computeRoute then returns without doing anything
                    // until a point is found.
                    _destinationPointState.value = point
                    computeRoute()
                }
            }
        }
    }

    /**
     * This mirrors setDestinationQuery for the origin field, with its own job and point.
     */
    fun setOriginQuery(value: String) {
        val normalized = value.trim()
        val changed = _originQueryState.value != value
        _originQueryState.value = value
        originJob?.cancel()
        if (normalized.isBlank()) {
            _originPointState.value = null
            _travelModeState.value = emptyList()
            _routeResultState.value = null
        } else {
            if (changed) {
                _originPointState.value = null
                _travelModeState.value = emptyList()
                _routeResultState.value = null
            }
            if (_originPointState.value != null) {
                computeRoute()
            } else {
                val candidates = _placeResultsState.value
                originJob = viewModelScope.launch {
                    val point = planRoute(
                        normalized,
                        GeoPoint(),
                        true,
                        candidates
                    )
                    _originPointState.value = point
                    computeRoute()
                }
            }
        }
    }

    /**
     * This updates the origin text without starting a lookup. It only drops the stale origin point
     * and route when the text is blank or differs from before.
     */
    fun setRouteQuery(value: String) {
        val changed = _originQueryState.value != value
        _originQueryState.value = value
        if (value.isBlank() || changed) {
            originJob?.cancel()
            _originPointState.value = null
            _travelModeState.value = emptyList()
            _routeResultState.value = null
        }
    }

    fun setNote(note: String) {
        _noteState.value = note
    }

    fun setMapMode(mode: MapMode) {
        _mapModeState.value = mode
    }

    /**
     * This writes the point/zoom pair, which is separate from the mapCenter state.
     */
    fun updateMapCenter(center: GeoPoint, zoom: Double) {
        _mapCenterPointState.value = center
        _mapZoomState.value = zoom
    }

    fun resetMapMode() {
        _mapModeState.value = MapMode.NONE
    }

    /**
     * Both ends must be resolved. If either point is null, nothing is launched and the previous
     * route state stays as it is.
     */
    fun computeRoute() {
        val start = _originPointState.value ?: return
        val end = _destinationPointState.value ?: return
        viewModelScope.launch {
            calculateFareAction(this@FuelViewModel, start, end)
        }
    }

    /**
     * Only place results are dropped; fuel and vehicle suggestions in the list are kept.
     */
    fun clearSearch() {
        _queryState.value = ""
        _placeResultsState.value = emptyList()
        _suggestionsState.value = _suggestionsState.value.filter { it !is LocationItem }
        _isSearchingState.value = false
    }

    fun filterFuelStations(query: String) {
        _queryState.value = ""
        _isSearchingState.value = false
        val source = fuelsFlow.value
        // A blank query, or one equal to the current selection's name (ignoring case), shows every
        // fuel. Reopening a filled field therefore lists all options rather than just the selected
        // one.
        val filtered = if (query.trim().isBlank() || query.trim().equals(_selectedFuelState.value?.namaBbm, ignoreCase = true)) {
            source
        } else {
            source.filter { 
                it.namaBbm.contains(query.trim(), ignoreCase = true) 
            }
        }
        _suggestionsState.value = filtered.map { FuelItem(it) }
    }

    fun filterVehicles(query: String) {
        _queryState.value = ""
        _isSearchingState.value = false
        val source = vehiclesFlow.value
        // Same rule as for fuels, except that matching also checks the vehicle type, not just the
        // name.
        val filtered = if (query.trim().isBlank() || query.trim().equals(_selectedVehicleState.value?.namaKendaraan, ignoreCase = true)) {
            source
        } else {
            source.filter { 
                it.namaKendaraan.contains(query.trim(), ignoreCase = true) || it.jenisKendaraan.contains(query.trim(), ignoreCase = true) 
            }
        }
        _suggestionsState.value = filtered.map { VehicleItem(it) }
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
     * Pending lookups are cancelled first so they cannot write a point back after the reset. The
     * screen, map mode, note and map centre set elsewhere are left unchanged.
     */
    fun resetAll() {
        nearbyJob?.cancel()
        originJob?.cancel()
        destinationJob?.cancel()
        _originQueryState.value = ""
        _destinationQueryState.value = ""
        _selectedVehicleState.value = null
        _selectedFuelState.value = null
        _originPointState.value = null
        _destinationPointState.value = null
        _travelModeState.value = emptyList()
        _routeResultState.value = null
        _errorState.value = null
        _placeResultsState.value = emptyList()
        _suggestionsState.value = emptyList()
        _isSearchingState.value = false
        _isRouteLoadingState.value = false
        _mapCenterPointState.value = null
        _mapZoomState.value = null
    }

    companion object {
        // Fixed coordinates for well-known places, matched by lower-case name
        private val KNOWN_PLACES = mapOf(
            "polnes" to GeoPoint(-0.5365, 117.1285),
            "politeknik negeri samarinda" to GeoPoint(-0.5365, 117.1285),
            "samarinda" to GeoPoint(-0.502106, 117.153709),
            "samarinda seberang" to GeoPoint(-0.525, 117.123),
            "big mall" to GeoPoint(-0.520556, 117.120556),
            "jembatan mahakam" to GeoPoint(-0.518889, 117.128611),
            "unmul" to GeoPoint(-0.468889, 117.156111),
            "universitas mulawarman" to GeoPoint(-0.468889, 117.156111),
            "balikpapan" to GeoPoint(-1.265386, 116.8312),
            "bsb" to GeoPoint(-1.278333, 116.858333),
            "balikpapan superblock" to GeoPoint(-1.278333, 116.858333),
            "pantai manggar" to GeoPoint(-1.218889, 116.981944),
            "bandara sepinggan" to GeoPoint(-1.268333, 116.894444),
            "bontang" to GeoPoint(0.133333, 117.5),
            "tenggarong" to GeoPoint(-0.416667, 116.983333),
            "penajam" to GeoPoint(-1.328333, 116.758333)
        )

        /**
         * Looks the query up in KNOWN_PLACES by its lower-cased full text, so "Polnes" matches but
         * "polnes " or "polnes kampus" do not. Only a miss calls geocode, and its null result
         * passes straight through.
         */
        suspend fun resolvePlace(
            query: String,
            near: GeoPoint,
            isOrigin: Boolean,
            candidates: List<LocationItem>,
            geocode: suspend (String, GeoPoint) -> GeoPoint?
        ): GeoPoint? = KNOWN_PLACES[query.lowercase()] ?: geocode(query, near)
    }

}
