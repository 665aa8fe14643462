/*
 * Drives MainActivity under Robolectric to check the result screen's cost, litres, distance and
 * station list, the station actions, the offline banner when routing is down, and the history
 * screen's order, reopening and deletion. Compose's clock is held by hand: setUp turns
 * auto-advance off, so every wait goes through waitFor or settle, which step Compose's clock and
 * the main looper together. calculate is the shared path: it resolves both places through the view
 * model's suggestions, selects the vehicle and fuel, calls calculateRoute and waits for the RESULT
 * screen with its stations loaded. Tests then read the expected values from the view model's state
 * and look for their formatted text on screen.
 */
package com.talvivik.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import app.fuel.FuelItem
import app.fuel.LocationItem
import app.fuel.VehicleItem
import app.state.HomeActionRunner
import app.viewmodel.FuelViewModel
import app.viewmodel.SplashState
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.StubServers
import stubs.readJson
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.time.Duration

/** The result and history screens, reached from MainActivity as the home form and map buttons reach them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ResultHistoryTest {
    // A returning user: home opens without the walkthrough.
    @get:Rule(order = 0)
    val app = AppRule(walkthroughSeen = true)

    /**
     * Runs after AppRule (order 0), so what AppRule sets up, such as walkthroughSeen, is in place
     * before MainActivity starts.
     */
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance the screens observe;
     * tests call it directly and read its flows.
     */
    private lateinit var vm: FuelViewModel

    @Before
    fun setUp() {
        // With auto-advance off, frames and animations move only when a helper advances mainClock;
        // scrollToAndClick is the one place that switches it back on, briefly.
        compose.mainClock.autoAdvance = false
        vm = ViewModelProvider(compose.activity)[FuelViewModel::class.java]
        // Waits for home and for both lists to hold the AVANZA and a 12750 price, because
        // calculate looks them up with first, which throws NoSuchElementException on no match.
        waitFor {
            vm.screenFlow.value == SplashState.HOME &&
                vm.vehiclesFlow.value.any { it.name == "TOYOTA AVANZA 1.5" } && vm.fuelsFlow.value.any { it.pricePerLiter.toInt() == 12750 }
        }
    }

    /** Runs both clocks (the looper's for the view model, Compose's for the screens) until cond holds. */
    private fun waitFor(cond: () -> Boolean) = awaitUntil {
        // Each poll moves Compose's clock 32 ms before cond is read, so a condition that needs a
        // recomposition can turn true between polls.
        compose.mainClock.advanceTimeBy(32)
        cond()
    }

    /** Lets the running animations (screen fades, expanding rows) end. */
    private fun settle() = repeat(20) {
        // Twenty rounds of 50 ms on both clocks give one second of virtual time; an animation
        // longer than that would still be running when settle returns.
        compose.mainClock.advanceTimeBy(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Scrolls the sheet to the node, then clicks it; Compose's clock runs by itself for the scroll's animation. */
    private fun scrollToAndClick(text: String) {
        // performScrollTo waits for its scroll animation, which needs the clock to run on its own;
        // auto-advance is off again before the click so later waits stay in step with waitFor.
        compose.mainClock.autoAdvance = true
        compose.onNodeWithText(text).performScrollTo()
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText(text).performClick()
    }

    /**
     * True when at least one node's text equals text exactly (no substring match); unlike
     * onNodeWithText it does not throw on zero or several matches.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun place(query: String): LocationItem {
        vm.setSearchQuery(query)
        waitFor { vm.suggestionsState.value.any { it.title == query } }
        // The first suggestion with exactly this title is cast to LocationItem, which throws
        // ClassCastException if that suggestion is another item type.
        return vm.suggestionsState.value.first { it.title == query } as LocationItem
    }

    /** Fills the form as the home screen does (AVANZA 13 km/L, PERTAMAX 12750) and calculates. */
    private fun calculate(origin: String, destination: String) {
        vm.selectOrigin(place(origin))
        vm.selectDestination(place(destination))
        vm.selectVehicle(VehicleItem(vm.vehiclesFlow.value.first { it.name == "TOYOTA AVANZA 1.5" }))
        vm.selectFuel(FuelItem(vm.fuelsFlow.value.first { it.name == "PERTAMAX" }))
        // calculateRoute must report true; the origin and destination names go in as text
        // alongside the selections made above.
        assertTrue(vm.calculateRoute(null, origin, null, destination, null, "", null, ""))
        // Waiting for isLoadingSpbu == false as well means nearbySpbu is filled before tests read
        // it; while the result is null, null == false keeps the wait going.
        waitFor { vm.screenFlow.value == SplashState.RESULT && vm.calculationResultState.value?.isLoadingSpbu == false }
        settle()
    }

    /**
     * Forces '.' grouping and ',' decimals: 12345.6 with "#,##0.#" gives "12.345,6", 98048 with
     * "#,##0" gives "98.048", and "#,##0.##" drops trailing zeros, so 3.50 gives "3,5".
     */
    private fun number(value: BigDecimal, pattern: String) = DecimalFormat(
        pattern, DecimalFormatSymbols(Locale("id", "ID")).apply { groupingSeparator = '.'; decimalSeparator = ',' }).format(value)

    /**
     * Depth-first walk from the decor view returning the first MapView found; null while no map is
     * attached.
     */
    private fun mapView(view: View = compose.activity.window.decorView): MapView? =
        view as? MapView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { mapView(group.getChildAt(it)) } }

    @Test
    fun resultShowsTheTripsCostAndTheStationsAlongIt() {
        calculate("Politeknik Negeri Samarinda", "Balikpapan Superblock")
        val km = vm.calculationResultState.value!!.distanceKm!!
        // liters = km ÷ 13 km/L, cost = liters × Rp 12.750
        val liters = km.divide(BigDecimal(13), MathContext.DECIMAL64).setScale(2, RoundingMode.HALF_UP)
        // The cost is taken from the rounded litres: 7.69 × 12750 = 98047.5, HALF_UP gives 98048,
        // shown as "Rp. 98.048".
        val cost = liters.multiply(BigDecimal(12750)).setScale(0, RoundingMode.HALF_UP)
        // Only the first text is awaited; the litres and distance texts are then checked at once.
        waitFor { shown("Rp. ${number(cost, "#,##0")}") }
        assertTrue(shown("${number(liters, "#,##0.##")} L"))
        assertTrue(shown("${number(km, "#,##0.#")} km"))
        assertTrue(shown("Politeknik Negeri Samarinda"))
        // With the routing server up, the offline banner must be absent.
        assertFalse(shown("Mode Estimasi Offline (Jarak Garis Lurus × 1.25)"))

        // The stations come from the Overpass stand-in's data, each with its brand and distance.
        val known = readJson("stations.json").jsonArray.mapNotNull { it.jsonObject["name"]?.jsonPrimitive?.content }
        val stations = vm.calculationResultState.value!!.nearbySpbu
        // One to five stations, at least one of them named in stations.json.
        assertTrue(stations.size in 1..5 && stations.any { it.name in known })
        // Each station's name, brand and formatted distance must appear as exact node texts.
        stations.forEach { assertTrue(shown(it.name) && shown(it.brand) && shown(it.distanceFormatted)) }

        // The button sits below the result sheet, so it is scrolled into view first; it leads back
        // to HOME.
        scrollToAndClick("Hitung perjalanan lain")
        waitFor { vm.screenFlow.value == SplashState.HOME }
    }

    @Test
    fun stationActionsCentreTheMapAndOpenGoogleMaps() {
        calculate("Politeknik Negeri Samarinda", "Balikpapan Superblock")
        val spbu = vm.calculationResultState.value!!.nearbySpbu.first()
        // The station actions stay hidden until a station row is clicked.
        assertFalse(shown("Lihat di Peta"))

        // Index 0 is taken because onNodeWithText throws when the name appears in more than one
        // node.
        compose.onAllNodesWithText(spbu.name)[0].performClick()
        waitFor { shown("Lihat di Peta") }
        settle()
        scrollToAndClick("Lihat di Peta")
        waitFor {
            val centre = mapView()?.mapCenter
            // A tolerance of 1e-4 degrees is about 11 m of latitude.
            centre != null && Math.abs(centre.latitude - spbu.lat) < 1e-4 && Math.abs(centre.longitude - spbu.lon) < 1e-4
        }
        // The actions close once used.
        waitFor { !shown("Lihat di Peta") }

        compose.onAllNodesWithText(spbu.name)[0].performClick()
        waitFor { shown("Buka Google Maps") }
        settle()
        scrollToAndClick("Buka Google Maps")
        // Robolectric records the activity started by the click instead of launching it.
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The geo: URI carries the station's lat,lon as Kotlin prints the doubles, followed by a q
        // parameter.
        assertTrue(intent.data.toString().startsWith("geo:${spbu.lat},${spbu.lon}?q="))
    }

    @Test
    fun aRouteWithoutTheRoutingServerShowsTheOfflineBanner() {
        // With routing stopped, calculate still reaches RESULT, through the fallback path.
        StubServers.stop("routing")
        try {
            calculate("Politeknik Negeri Samarinda", "Balikpapan Superblock")
            assertTrue(vm.calculationResultState.value!!.isFallback)
            waitFor { shown("Mode Estimasi Offline (Jarak Garis Lurus × 1.25)") }
        } finally {
            // StubServers.start() runs even when an assertion throws, so routing is running again
            // for later tests.
            StubServers.start()
        }
    }

    /** Two trips, then the history screen as the map's history button opens it. */
    private fun twoTripsInHistory() {
        calculate("Politeknik Negeri Samarinda", "Balikpapan Plaza")
        HomeActionRunner(vm, 15)()
        // The second trip is the newest, which the history tests expect at the top.
        calculate("Universitas Mulawarman", "Bontang")
        HomeActionRunner(vm, 15)()
        HomeActionRunner(vm, 12)()
        // Both rows must be on screen, so the history screen is open with the two trips listed.
        waitFor { shown("Universitas Mulawarman → Bontang") && shown("Politeknik Negeri Samarinda → Balikpapan Plaza") }
        settle()
    }

    @Test
    fun historyListsNewestFirstAndReopensATrip() {
        twoTripsInHistory()
        val texts = compose.textsOnScreen()
        // In screen order, the newer trip's row text comes before the older one's.
        assertTrue(texts.indexOf("Universitas Mulawarman → Bontang") < texts.indexOf("Politeknik Negeri Samarinda → Balikpapan Plaza"))
        // Each row: places, then date, vehicle · fuel, distance · cost.
        val newest = vm.historyFlow.value.first()
        // A row's text joins date, vehicle · fuel and distance · cost with newlines, checked here
        // as a prefix and a " km · Rp. " part.
        assertTrue(texts.any { it.startsWith("${newest.formattedDate}\nTOYOTA AVANZA 1.5 · PERTAMAX\n") && it.contains(" km · Rp. ") })

        val older = vm.historyFlow.value.first { it.destination == "Balikpapan Plaza" }
        compose.onNodeWithText("Politeknik Negeri Samarinda → Balikpapan Plaza").performClick()
        // Clicking the older row reopens RESULT for that trip, identified by its destination.
        waitFor { vm.screenFlow.value == SplashState.RESULT && vm.calculationResultState.value?.destinationName == "Balikpapan Plaza" }
        // The saved totals, with the origin drawn first.
        waitFor { shown("Rp. ${number(older.totalCost!!, "#,##0")}") }
        // The route's first point has the saved origin latitude, within 1e-6 degrees.
        assertEquals(older.originLat, vm.routePointsState.value.first().latitude, 1e-6)
        settle()
        compose.onNodeWithContentDescription("Kembali").performClick()
        // Back from a reopened trip returns to HISTORI, not HOME.
        waitFor { vm.screenFlow.value == SplashState.HISTORI }
    }

    @Test
    fun historyRowsAreDeletedAndClearedOnlyAfterConfirming() {
        twoTripsInHistory()
        // Delete the newest row: cancelling keeps it, confirming removes it.
        compose.onAllNodesWithContentDescription("Close")[0].performClick()
        waitFor { shown("Apakah Anda yakin ingin menghapus riwayat ini?") }
        compose.onNodeWithText("Batal").performClick()
        waitFor { !shown("Apakah Anda yakin ingin menghapus riwayat ini?") }
        assertTrue(shown("Universitas Mulawarman → Bontang"))
        compose.onAllNodesWithContentDescription("Close")[0].performClick()
        waitFor { shown("Apakah Anda yakin ingin menghapus riwayat ini?") }
        compose.onNodeWithText("Hapus").performClick()
        // Confirming shows the success note and removes only that row.
        waitFor { shown("Histori berhasil dihapus!") && !shown("Universitas Mulawarman → Bontang") }
        assertTrue(shown("Politeknik Negeri Samarinda → Balikpapan Plaza"))

        // Clear all: cancelling keeps the row, confirming empties the list.
        compose.onNodeWithContentDescription("Hapus Histori").performClick()
        waitFor { shown("Apakah Anda yakin ingin menghapus semua riwayat?") }
        compose.onNodeWithText("Batal").performClick()
        waitFor { !shown("Apakah Anda yakin ingin menghapus semua riwayat?") }
        assertTrue(shown("Politeknik Negeri Samarinda → Balikpapan Plaza"))
        compose.onNodeWithContentDescription("Hapus Histori").performClick()
        waitFor { shown("Apakah Anda yakin ingin menghapus semua riwayat?") }
        compose.onNodeWithText("Hapus").performClick()
        // Confirming clear-all shows its own note and leaves no row.
        waitFor { shown("Semua riwayat berhasil dihapus!") && !shown("Politeknik Negeri Samarinda → Balikpapan Plaza") }
    }
}
