/*
 * Exercises FuelViewModel on its own, without an activity, against StubServers and a cleared
 * database: route costing with nearby stations, history restore, delete and clear, custom vehicles
 * and fuels, GPS and map-picked places, the seed, input checks and debounced search. setUp waits
 * until the seeded then synced lists hold known rows, which later tests pick by name. Work the
 * view model starts itself is awaited with awaitUntil, which keeps pumping the main looper;
 * suspend calls go through run, which launches them in viewModelScope and rethrows their failure
 * on the test thread.
 */
package com.talvivik.app

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.fuel.FuelItem
import app.fuel.GeoPoint2
import app.fuel.LocationItem
import app.fuel.VehicleItem
import app.state.HomeActionRunner
import app.state.StateActionRunner
import app.trip.ResetStateAction
import app.viewmodel.FuelViewModel
import app.viewmodel.MapMode
import app.viewmodel.SaveBbmKustomAction
import app.viewmodel.SaveKendaraanKustomAction
import app.viewmodel.SplashState
import app.viewmodel.loadLocationCoroutine
import app.viewmodel.saveBbmCoroutine
import app.viewmodel.saveKendaraanCoroutine
import com.talvivik.app.data.local.entity.KendaraanKustomEntity
import java.math.BigDecimal
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServers

/** The jobs through FuelViewModel's public calls, with the stand-ins running. */
@RunWith(RobolectricTestRunner::class)
class ViewModelTest {
    private lateinit var vm: FuelViewModel

    @Before
    fun setUp() {
        StubServers.start()
        clearDatabase()
        vm = FuelViewModel(ApplicationProvider.getApplicationContext())
        // The seed, then the Supabase sync, fill the lists.
        awaitUntil { vm.vehiclesFlow.value.any { it.name == "TOYOTA AVANZA 1.5" } && vm.fuelsFlow.value.any { it.pricePerLiter.toInt() == 12750 } }
    }

    /**
     * Blocking here would stall the main looper the scope dispatches on, so the block is launched
     * and awaitUntil pumps the looper until it ends; getOrThrow then rethrows any failure so it
     * fails the test.
     */
    private fun run(block: suspend () -> Unit) {
        var outcome: Result<Unit>? = null
        vm.viewModelScope.launch { outcome = runCatching { block() } }
        awaitUntil { outcome != null }
        outcome!!.getOrThrow()
    }

    /**
     * Waits for a suggestion whose title equals the query exactly; the cast fails if that
     * suggestion is not a LocationItem.
     */
    private fun place(query: String): LocationItem {
        vm.setSearchQuery(query)
        awaitUntil { vm.suggestionsState.value.any { it.title == query } }
        return vm.suggestionsState.value.first { it.title == query } as LocationItem
    }

    /**
     * Vehicle and fuel go in as blank text, so their checks must be met by the selections made
     * above; the result says whether the calculation was accepted.
     */
    private fun calculate(origin: String, destination: String): Boolean {
        vm.selectOrigin(place(origin))
        vm.selectDestination(place(destination))
        vm.selectVehicle(VehicleItem(vm.vehiclesFlow.value.first { it.name == "TOYOTA AVANZA 1.5" }))
        vm.selectFuel(FuelItem(vm.fuelsFlow.value.first { it.name == "PERTAMAX" }))
        return vm.calculateRoute(null, origin, null, destination, null, "", null, "")
    }

    @Test
    fun calculateStoresHistoryAndOpensTheResultWithStations() {
        assertTrue(calculate("Politeknik Negeri Samarinda", "Balikpapan Superblock"))
        // Waits for the station lookup to end; a null result keeps the wait going.
        awaitUntil { vm.calculationResultState.value?.isLoadingSpbu == false }
        val result = vm.calculationResultState.value!!
        assertEquals(SplashState.RESULT, vm.screenFlow.value)
        assertFalse(result.isFallback)
        assertEquals("Politeknik Negeri Samarinda", result.originName)
        // Liters are distance over 13.0 km per liter and cost is liters at the synced 12750: 115
        // km gives 115 / 13 ≈ 8.846 L, and that times 12750 ≈ 112,788.
        assertEquals(result.distanceKm!!.toDouble() / 13.0, result.totalLiters!!.toDouble(), 0.01)
        assertEquals(result.totalLiters!!.toDouble() * 12750, result.totalCost!!.toDouble(), 1.0)
        assertTrue(result.nearbySpbu.size in 1..5)
        run {
            val row = vm.historyDao.getAllRiwayatList().single()
            assertEquals("Balikpapan Superblock", row.lokasiTujuan)
            // The saved row carries the shown total exactly, with a delta of 0.0.
            assertEquals(result.totalCost!!.toDouble(), row.totalBiaya, 0.0)
        }
    }

    @Test
    fun historyRestoresDeletesAndClears() {
        val history = mutableListOf<app.fuel.HistoryModel>()
        // Each emission replaces the list, so its size always matches the latest table.
        vm.viewModelScope.launch { vm.historyFlow.collect { history.clear(); history.addAll(it) } }
        calculate("Politeknik Negeri Samarinda", "Balikpapan Plaza")
        // The second trip starts only after the first is saved and its stations are loaded.
        awaitUntil { history.size == 1 && vm.calculationResultState.value?.isLoadingSpbu == false }
        calculate("Universitas Mulawarman", "Bontang")
        awaitUntil { history.size == 2 }
        // Newest first; restoring the older trip shows its saved totals, origin first.
        val older = history[1]
        assertEquals("Balikpapan Plaza", older.destination)
        HomeActionRunner(vm, 15)()
        // ResetStateAction with 0 restores the given trip; with 1, below, it opens the delete
        // confirmation.
        ResetStateAction(vm, older, 0)()
        awaitUntil { vm.calculationResultState.value?.destinationName == "Balikpapan Plaza" && vm.calculationResultState.value?.isLoadingSpbu == false }
        assertEquals(older.totalCost, vm.calculationResultState.value!!.totalCost)
        assertEquals(GeoPoint2(older.originLat, older.originLng), vm.calculationResultState.value!!.routePoints!!.first())

        // Delete one after asking, then clear the rest.
        ResetStateAction(vm, history[0], 1)()
        assertTrue(vm.isDeleteHistoryOpenState.value)
        // The item picked by the delete request goes in a fresh state; code 0 confirms the
        // deletion and closes the dialog.
        StateActionRunner(vm, mutableStateOf(vm.selectedHistoryState.value), 0)()
        awaitUntil { history.size == 1 && vm.noteFlow.value == "Histori berhasil dihapus!" }
        assertFalse(vm.isDeleteHistoryOpenState.value)
        // The newer trip was the one deleted, leaving the older.
        assertEquals(older.id, history.single().id)
        // The clear dialog is opened by setting its state directly; action 7 then confirms it.
        vm.isClearHistoryOpenState.value = true
        HomeActionRunner(vm, 7)()
        awaitUntil { history.isEmpty() && vm.noteFlow.value == "Semua riwayat berhasil dihapus!" }
        assertFalse(vm.isClearHistoryOpenState.value)
    }

    @Test
    fun customVehiclesAndFuelsAreAddedEditedAndDeleted() {
        // The name is trimmed and stored upper-cased, as the lookup of TRUK SAYA shows.
        run { SaveKendaraanKustomAction(vm, " truk saya ", "Truk", BigDecimal("6.5"))() }
        assertEquals("Berhasil ditambahkan!", vm.noteFlow.value)
        awaitUntil { vm.vehiclesFlow.value.any { it.name == "TRUK SAYA" } }
        val truck = vm.vehiclesFlow.value.first { it.name == "TRUK SAYA" }
        assertFalse(truck.isDefault)
        vm.selectVehicle(VehicleItem(truck))
        // Editing the selected truck updates the selection as well, so its efficiency reads 5.25
        // at once.
        run { saveKendaraanCoroutine("Truk Besar", truck.id, "Truk", BigDecimal("5.25"), vm) }
        assertEquals("Berhasil disimpan!", vm.noteFlow.value)
        assertEquals(BigDecimal("5.25"), vm.selectedVehicleState.value!!.fuelEfficiency)
        awaitUntil { vm.vehiclesFlow.value.any { it.id == truck.id && it.name == "TRUK BESAR" } }
        // Deleting the selected vehicle clears the selection.
        StateActionRunner(vm, mutableStateOf(vm.selectedVehicleState.value), 2)()
        awaitUntil { vm.vehiclesFlow.value.none { it.id == truck.id } && vm.noteFlow.value == "Berhasil dihapus!" }
        assertNull(vm.selectedVehicleState.value)

        run { SaveBbmKustomAction("Solar Industri", BigDecimal("21000"), vm)() }
        assertEquals("Berhasil ditambahkan!", vm.noteFlow.value)
        awaitUntil { vm.fuelsFlow.value.any { it.name == "SOLAR INDUSTRI" } }
        val fuel = vm.fuelsFlow.value.first { it.name == "SOLAR INDUSTRI" }
        // This custom fuel, Solar Industri, gets the biosolar icon.
        assertEquals(com.talvivik.app.R.drawable.logo_biosolar, fuel.iconResId)
        run { saveBbmCoroutine(vm, "Solar Industri", fuel.id, BigDecimal("22000")) }
        awaitUntil { vm.fuelsFlow.value.any { it.id == fuel.id && it.pricePerLiter.toInt() == 22000 } }
        // Code 3 deletes a fuel, as code 2 deleted the vehicle above.
        StateActionRunner(vm, mutableStateOf(vm.fuelsFlow.value.first { it.id == fuel.id }), 3)()
        awaitUntil { vm.fuelsFlow.value.none { it.id == fuel.id } }
    }

    @Test
    fun currentLocationNamesTheOriginOrSaysItFailed() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Permission and an enabled GPS provider, but no last known location yet, so the first
        // call gets no fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        var error: String? = null
        // Only the error callback and noteFlow are checked, so the name callback does nothing.
        run { loadLocationCoroutine(vm, app, { _, _ -> }, { error = it }) }
        // Without a fix the 3.5 s wait ends in a note.
        assertEquals("Tidak dapat mendeteksi lokasi GPS. Pastikan GPS aktif dan sinyal tersedia.", error)
        assertEquals(error, vm.noteFlow.value)

        // Set as the provider's last known location, this fix is what the second call names.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = -1.2784; longitude = 116.8585; time = System.currentTimeMillis() }
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        var named: String? = null
        run { loadLocationCoroutine(vm, app, { name, _ -> named = name }, { error = it }) }
        // The reverse lookup's nearest place for this point lies in Balikpapan.
        assertTrue(named!!.endsWith(", Balikpapan"))
        assertEquals(named, vm.originQueryState.value)
        assertEquals(GeoPoint2(-1.2784, 116.8585), vm.originPointState.value)
    }

    @Test
    fun aPointPickedOnTheMapFillsTheDestination() {
        vm.setMapMode(MapMode.DESTINATION)
        // pickPoint suspends during the reverse lookup, hence run; picking ends the map mode.
        run { vm.pickPoint(GeoPoint2(-0.4689, 117.1561), MapMode.DESTINATION) }
        assertTrue(vm.destinationQueryState.value.endsWith(", Samarinda"))
        assertEquals(GeoPoint2(-0.4689, 117.1561), vm.destinationPointState.value)
        assertEquals(MapMode.NONE, vm.mapModeState.value)
        assertEquals("Lokasi berhasil dipilih!", vm.noteFlow.value)
    }

    @Test
    fun theSeedFillsOnlyEmptyTables() {
        run {
            // One custom vehicle stays and the fuels are emptied, so loadSeedData meets one filled
            // and one empty table.
            vm.vehicleDao.deleteAllKendaraan()
            vm.vehicleDao.insertKendaraan(KendaraanKustomEntity("mine", "TRUK SAYA", "Truk", 6.0))
            vm.fuelDao.deleteAllBbm()
            vm.loadSeedData()
            assertEquals(listOf("mine"), vm.vehicleDao.getAllKendaraanList().map { it.id })
            // The fuels come back from the bundled seed_reference.json.
            val fuels = vm.fuelDao.getAllBbmList()
            // PERTAMAX reads 12500 from the file, not the synced 12750, as only the seed wrote
            // this table.
            assertEquals(6, fuels.size)
            assertTrue(fuels.all { it.isDefault } && fuels.any { it.nama == "PERTAMAX" && it.harga == 12500.0 })
        }
    }

    @Test
    fun eachMissingFieldHasItsNote() {
        // Each row blanks one of the four texts while the rest are filled, so each check is met on
        // its own and gives its own note.
        val notes = listOf(
            listOf("", "B", "V", "F") to "Silakan tentukan lokasi awal terlebih dahulu",
            listOf("A", "", "V", "F") to "Silakan tentukan lokasi tujuan terlebih dahulu",
            listOf("A", "B", "", "F") to "Silakan pilih kendaraan terlebih dahulu",
            listOf("A", "B", "V", "") to "Silakan pilih jenis BBM terlebih dahulu",
        )
        for ((texts, note) in notes) {
            assertFalse(vm.calculateRoute(null, texts[0], null, texts[1], null, texts[2], null, texts[3]))
            assertEquals(note, vm.noteFlow.value)
        }
        assertNull(vm.calculationResultState.value)
    }

    @Test
    fun placeSearchWaitsForThePauseAndClearsShortQueries() {
        // After 300 ms of looper time nothing is shown yet, so the search waits longer than that.
        vm.setSearchQuery("Universitas")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertTrue(vm.suggestionsState.value.isEmpty())
        awaitUntil { vm.suggestionsState.value.any { it.title == "Universitas Mulawarman" } }
        // A one-letter query clears both the place suggestions and placeResultsState.
        vm.setSearchQuery("U")
        awaitUntil { vm.suggestionsState.value.none { it is LocationItem } && vm.placeResultsState.value.isEmpty() }
    }
}
