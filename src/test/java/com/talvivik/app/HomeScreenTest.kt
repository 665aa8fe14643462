/*
 * Runs MainActivity under Robolectric and fills the home screen's route form as a user would: tap
 * a field, type, then pick a row from the suggestions. Each test starts only once the view model
 * shows home and its vehicle list holds the Avanza. Every later check polls through waitFor, which
 * idles Compose before each try, because searches, route previews and notes arrive asynchronously.
 * Outcomes are checked both on screen and in the view model's state.
 */
package com.talvivik.app

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.fuel.GeoPoint2
import app.viewmodel.FuelViewModel
import app.viewmodel.MapMode
import app.viewmodel.SplashState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The home screen as a user fills it in, from MainActivity with the stand-ins running. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class HomeScreenTest {
    // A returning user: home opens without the walkthrough.
    @get:Rule(order = 0)
    val app = AppRule(walkthroughSeen = true)

    /**
     * Order 1 puts this rule inside AppRule, so the app's setup is in place before the activity
     * launches.
     */
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private lateinit var vm: FuelViewModel

    @Before
    fun toHome() {
        // Asking with the activity as owner returns the instance scoped to that activity, so every
        // request in a test sees one view model.
        vm = ViewModelProvider(compose.activity)[FuelViewModel::class.java]
        waitFor { vm.screenFlow.value == SplashState.HOME && vm.vehiclesFlow.value.any { it.name == "TOYOTA AVANZA 1.5" } }
    }

    /**
     * Each try idles Compose first, so recompositions and effects caused by the last action have
     * run before cond is read.
     */
    private fun waitFor(cond: () -> Boolean) = awaitUntil(20_000) {
        compose.waitForIdle()
        cond()
    }

    /**
     * fetchSemanticsNodes returns an empty list instead of failing, so this can be polled. It
     * matches any node, whether field or row.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    // The form's fields in their order: origin, destination, vehicle, fuel
    private fun field(index: Int): SemanticsNodeInteraction = compose.onAllNodes(hasSetTextAction())[index]

    private fun type(index: Int, text: String) {
        // The click goes through the row's touch handling first, as a user's tap would, and then
        // the text is entered into the same field.
        field(index).performClick()
        field(index).performTextInput(text)
    }

    // A row of the suggestion list, not the field that may hold the same text
    private fun pick(title: String) {
        val row = hasText(title) and hasClickAction() and !hasSetTextAction()
        // Suggestions only appear after the search runs, so the row is awaited before it is
        // clicked.
        waitFor { compose.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
        // onNode expects exactly one match, so two rows with the same title fail here. Scrolling
        // first brings a row below the fold into view.
        compose.onNode(row).performScrollTo().performClick()
    }

    @Test
    fun aTripTypedAndPickedIsCalculatedAndOpensTheResult() {
        type(0, "Politeknik")
        pick("Politeknik Negeri Samarinda")
        // The point is set only after the pick resolves. The query may carry more than the title,
        // hence startsWith, and the field has to show the query in full.
        waitFor { vm.originPointState.value != null }
        assertTrue(vm.originQueryState.value.startsWith("Politeknik Negeri Samarinda"))
        field(0).assert(hasText(vm.originQueryState.value))

        type(1, "Balikpapan Plaza")
        pick("Balikpapan Plaza")
        // Both points known: the route preview's distance shows in the form.
        waitFor { vm.routeResultState.value != null }
        // The distance is captured here and compared with the result's distance below, so the
        // calculation has to use the previewed route's distance.
        val preview = vm.routeResultState.value!!.distanceKm
        // The form renders the Double as Kotlin prints it, so a distance of 12.5 is looked for as
        // "12.5 km".
        waitFor { shown("$preview km") }

        // Vehicle and fuel are found by typing part of their names.
        type(2, "avanza")
        pick("TOYOTA AVANZA 1.5")
        type(3, "pertamax")
        pick("PERTAMAX")
        waitFor { vm.selectedFuelState.value?.name == "PERTAMAX" }
        assertEquals("TOYOTA AVANZA 1.5", vm.selectedVehicleState.value!!.name)

        compose.onNodeWithText("Hitung Biaya Perjalanan").performClick()
        waitFor { vm.screenFlow.value == SplashState.RESULT }
        // The !! fails the test at once if the calculation stored no result.
        val result = vm.calculationResultState.value!!
        assertEquals(preview, result.distanceKm)
        assertEquals("TOYOTA AVANZA 1.5", result.vehicleName)
        assertEquals("PERTAMAX", result.fuelType)
    }

    @Test
    fun aTripEnteredDestinationFirstIsCalculated() {
        // Any field may come first; the focus still moves on after each pick.
        type(1, "Samboja")
        pick("Samboja")
        waitFor { vm.destinationPointState.value != null }
        type(2, "vario")
        pick("HONDA VARIO 125")
        type(3, "pertalite")
        pick("PERTALITE")
        waitFor { vm.selectedFuelState.value?.name == "PERTALITE" }
        type(0, "Politeknik")
        pick("Politeknik Negeri Samarinda")
        waitFor { vm.originPointState.value != null }

        compose.onNodeWithText("Hitung Biaya Perjalanan").performClick()
        waitFor { vm.screenFlow.value == SplashState.RESULT }
        assertEquals("HONDA VARIO 125", vm.calculationResultState.value!!.vehicleName)
    }

    @Test
    fun anEmptyFormShowsItsFirstNote() {
        // Clicking calculate on an untouched form only posts the origin note. The screen stays on
        // home and no result is stored.
        compose.onNodeWithText("Hitung Biaya Perjalanan").performClick()
        waitFor { shown("Silakan tentukan lokasi awal terlebih dahulu") }
        assertEquals(SplashState.HOME, vm.screenFlow.value)
        assertNull(vm.calculationResultState.value)
    }

    @Test
    fun aPointPickedOnTheMapFillsTheDestination() {
        // The node described as "Lokasi Tujuan" starts map picking for the destination.
        compose.onNodeWithContentDescription("Lokasi Tujuan").performClick()
        waitFor { shown("Pilih Lokasi dari Peta") }
        assertEquals(MapMode.DESTINATION, vm.mapModeState.value)
        compose.onNodeWithContentDescription("Kembali dari pilih lokasi").assertIsDisplayed()

        compose.onNodeWithText("Pilih Lokasi dari Peta").performClick()
        // Picking fills the point and turns picking off; both have to hold before the text checks
        // run.
        waitFor { vm.destinationPointState.value != null && vm.mapModeState.value == MapMode.NONE }
        assertTrue(vm.destinationQueryState.value.endsWith(", Samarinda"))
        waitFor { shown("Lokasi berhasil dipilih!") }
        field(1).assert(hasText(vm.destinationQueryState.value))
        // The sheet is back up with the form.
        compose.onNodeWithText("Hitung Biaya Perjalanan").assertIsDisplayed()
    }

    @Test
    fun currentLocationFillsTheOriginAndTheGpsButtonRecentresOrAsksForLocation() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Permission, location switch, GPS provider and a last known fix are all set, so the app
        // can read a location without a real device.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = context.getSystemService(LocationManager::class.java)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A fresh GPS fix at these coordinates; the origin has to come back as exactly this point.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = -0.5366; longitude = 117.1286; time = System.currentTimeMillis() }
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)

        // The origin field's panel offers the current location.
        field(0).performClick()
        compose.onNodeWithText("Lokasi Saat Ini").performClick()
        waitFor { vm.originPointState.value == GeoPoint2(-0.5366, 117.1286) }
        assertTrue(vm.originQueryState.value.endsWith(", Samarinda"))
        waitFor { compose.onAllNodes(hasSetTextAction() and hasText(vm.originQueryState.value)).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithContentDescription("GPS").performClick()
        waitFor { shown("Peta dipusatkan ke lokasi Anda") }

        // With location off, the dialog offers the location settings.
        shadowOf(manager).setLocationEnabled(false)
        compose.onNodeWithContentDescription("GPS").performClick()
        waitFor { shown("GPS / Lokasi Belum Aktif") }
        compose.onNodeWithText("Buka Pengaturan").performClick()
        waitFor { !shown("GPS / Lokasi Belum Aktif") }
        // The settings button starts an activity with the location settings action, which
        // Robolectric records instead of opening.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(compose.activity).nextStartedActivity.action)
    }
}
