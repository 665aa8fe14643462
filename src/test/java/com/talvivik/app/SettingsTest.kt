/*
 * Drives MainActivity's settings screens through Compose tests: the menu's navigation, adding,
 * editing and deleting a custom vehicle and fuel, refusal of blank or zero input, and how the
 * efficiency field formats typed keys. Unlike ResultHistoryTest, Compose's clock keeps
 * auto-advance, so settle only idles the main looper for 20 ms and then waits for Compose to be
 * idle. toSettings waits for home with the synced vehicle and fuel lists, then opens settings with
 * HomeActionRunner on the UI thread. Saves go through the view model, so tests poll vehiclesFlow
 * or fuelsFlow with awaitUntil before checking the screen.
 */
package com.talvivik.app

import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import app.fuel.FuelItem
import app.fuel.VehicleItem
import app.state.HomeActionRunner
import app.viewmodel.FuelViewModel
import app.viewmodel.SplashState
import java.math.BigDecimal
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Settings as a user meets them: the menu, custom vehicles and fuels, About. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class SettingsTest {
    // A returning user: home opens without the walkthrough.
    @get:Rule(order = 0)
    val app = AppRule(walkthroughSeen = true)

    /**
     * Runs after AppRule (order 0), so the walkthrough flag is set before MainActivity starts.
     */
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The activity's own FuelViewModel, the one the settings screens observe.
     */
    private lateinit var vm: FuelViewModel

    @Before
    fun toSettings() {
        vm = ViewModelProvider(compose.activity)[FuelViewModel::class.java]
        // Home, with the lists the Supabase sync gives.
        awaitUntil {
            // Later tests expect the AVANZA row and "Rp. 12.750 / Liter", so both synced values
            // must be present first.
            vm.screenFlow.value == SplashState.HOME &&
                vm.vehiclesFlow.value.any { it.name == "TOYOTA AVANZA 1.5" } &&
                vm.fuelsFlow.value.any { it.pricePerLiter.toInt() == 12750 }
        }
        // The map's settings button.
        compose.runOnUiThread { HomeActionRunner(vm, 11)() }
        // Lets the settings screen appear before each test's first tap.
        settle()
    }

    /** Runs what a tap queued on the main looper, then lets Compose settle. */
    private fun settle() {
        // Runs tasks queued on the main looper within the next 20 ms, then waits for Compose to
        // finish recomposing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        compose.waitForIdle()
    }

    private fun tap(text: String) {
        // onNodeWithText throws unless exactly one node matches, so every tapped text must be
        // unique on screen at that moment.
        compose.onNodeWithText(text).performClick()
        settle()
    }

    private fun type(field: String, text: String) {
        // The field is found by the text it shows now: its label while empty, its value once
        // typed; performTextInput adds to what is there.
        compose.onNode(hasSetTextAction() and hasText(field)).performTextInput(text)
        compose.waitForIdle()
    }

    private fun retype(field: String, text: String) {
        // Replaces the whole text, so the field is found by its current value, as in retype("7",
        // "0").
        compose.onNode(hasSetTextAction() and hasText(field)).performTextReplacement(text)
        compose.waitForIdle()
    }

    /** Scrolls the list to the row and shows it. */
    private fun row(title: String) {
        // Assumes a single scrollable node on screen; onNode throws when several match.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(title))
        compose.onNodeWithText(title).assertExists()
    }

    @Test
    fun theMenuOpensEachScreenAndBackReturns() {
        // The setup left the app on SETTINGS.
        assertEquals(SplashState.SETTINGS, vm.screenFlow.value)
        tap("Tentang TALVIVIK")
        assertEquals(SplashState.ABOUT, vm.screenFlow.value)
        val about = compose.textsOnScreen()
        listOf("Versi aplikasi", "1.0.0", "Informasi aplikasi", "Fuel Calculator + SPBU Finder", "Pengembang")
            .forEach { assertTrue(it, it in about) }
        compose.onNodeWithContentDescription("Kembali").performClick()
        settle()
        assertEquals(SplashState.SETTINGS, vm.screenFlow.value)
        tap("Kendaraan")
        assertEquals(SplashState.VEHICLES, vm.screenFlow.value)
        compose.onNodeWithText("TOYOTA AVANZA 1.5").assertExists()
        compose.onNodeWithContentDescription("Kembali").performClick()
        settle()
        tap("BBM")
        assertEquals(SplashState.FUELS, vm.screenFlow.value)
        // The fuel list shows the synced price with '.' grouping.
        compose.onNodeWithText("Rp. 12.750 / Liter").assertExists()
        compose.onNodeWithContentDescription("Kembali").performClick()
        settle()
        // Two backs: FUELS to SETTINGS, then SETTINGS to HOME.
        compose.onNodeWithContentDescription("Kembali").performClick()
        settle()
        assertEquals(SplashState.HOME, vm.screenFlow.value)
    }

    @Test
    fun aCustomVehicleIsAddedEditedAndDeletedAfterConfirming() {
        tap("Kendaraan")
        compose.onNodeWithContentDescription("Tambah Kendaraan").performClick()
        settle()
        type("Nama Kendaraan", "Truk Saya")
        // The type from the menu: the field shows "Mobil" first.
        tap("Mobil")
        tap("Truk")
        // "6,5" has a comma decimal mark and is stored as 6.5.
        type("Konsumsi (km/L)", "6,5")
        tap("Simpan")
        // Names are saved upper-cased: "Truk Saya" becomes "TRUK SAYA".
        awaitUntil { vm.vehiclesFlow.value.any { it.name == "TRUK SAYA" } }
        settle()
        val truck = vm.vehiclesFlow.value.first { it.name == "TRUK SAYA" }
        assertEquals("Truk", truck.type)
        // compareTo ignores scale, so 6.5 and 6.50 both give 0.
        assertEquals(0, BigDecimal("6.5").compareTo(truck.fuelEfficiency))
        row("TRUK SAYA")
        compose.onNodeWithText("Truk · 6,5 km/L").assertExists()
        // The home form offers it among the vehicles.
        compose.runOnUiThread { vm.filterVehicles("") }
        assertTrue(vm.suggestionsState.value.any { it is VehicleItem && it.vehicle.id == truck.id })

        tap("TRUK SAYA")
        compose.onNodeWithText("Edit Detail Kendaraan").assertExists()
        // The name field is found by its current value; the same id with a new name shows the row
        // was edited, not added.
        retype("TRUK SAYA", "Truk Besar")
        tap("Simpan")
        awaitUntil { vm.vehiclesFlow.value.any { it.id == truck.id && it.name == "TRUK BESAR" } }
        settle()
        // A save reports its note through noteFlow.
        assertEquals("Berhasil disimpan!", vm.noteFlow.value)

        // Deleting asks first; "Batal" keeps the vehicle.
        row("TRUK BESAR")
        tap("TRUK BESAR")
        compose.onNodeWithContentDescription("Hapus Kendaraan").performClick()
        settle()
        // Cancelling the confirmation keeps the vehicle.
        tap("Batal")
        assertTrue(vm.vehiclesFlow.value.any { it.id == truck.id })
        tap("TRUK BESAR")
        compose.onNodeWithContentDescription("Hapus Kendaraan").performClick()
        settle()
        compose.onNodeWithText("Apakah Anda yakin ingin menghapus kendaraan ini?").assertExists()
        tap("Hapus")
        // Also waits for the delete dialog to close, so the absence check below runs on the list.
        awaitUntil { vm.vehiclesFlow.value.none { it.id == truck.id } && !vm.isDeleteVehicleOpenState.value }
        settle()
        compose.onNodeWithText("TRUK BESAR").assertDoesNotExist()
    }

    @Test
    fun aCustomFuelIsAddedEditedAndDeletedAfterConfirming() {
        tap("BBM")
        compose.onNodeWithContentDescription("Tambah BBM").performClick()
        settle()
        type("Nama BBM", "Solar Industri")
        type("Harga per Liter (Rp)", "21000")
        // Grouping is added as the price is typed: 21000 shows as "21.000".
        compose.onNode(hasSetTextAction() and hasText("21.000")).assertExists()
        tap("Simpan")
        awaitUntil { vm.fuelsFlow.value.any { it.name == "SOLAR INDUSTRI" } }
        settle()
        val fuel = vm.fuelsFlow.value.first { it.name == "SOLAR INDUSTRI" }
        row("SOLAR INDUSTRI")
        compose.onNodeWithText("Rp. 21.000 / Liter").assertExists()
        compose.runOnUiThread { vm.filterFuels("") }
        assertTrue(vm.suggestionsState.value.any { it is FuelItem && it.fuel.id == fuel.id })

        // A row opens the edit dialog, not the add-vehicle one.
        tap("SOLAR INDUSTRI")
        compose.onNodeWithText("Edit Detail BBM").assertExists()
        // The price field is found by its formatted value.
        retype("21.000", "22500")
        tap("Simpan")
        awaitUntil { vm.fuelsFlow.value.any { it.id == fuel.id && it.pricePerLiter.toInt() == 22500 } }
        settle()

        row("SOLAR INDUSTRI")
        tap("SOLAR INDUSTRI")
        compose.onNodeWithContentDescription("Hapus BBM").performClick()
        settle()
        // Cancelling keeps the fuel.
        tap("Batal")
        assertTrue(vm.fuelsFlow.value.any { it.id == fuel.id })
        tap("SOLAR INDUSTRI")
        compose.onNodeWithContentDescription("Hapus BBM").performClick()
        settle()
        tap("Hapus")
        // The fuel is gone and the delete dialog closed.
        awaitUntil { vm.fuelsFlow.value.none { it.id == fuel.id } && !vm.isDeleteFuelOpenState.value }
    }

    @Test
    fun blankNamesAndZeroValuesAreRefused() {
        tap("Kendaraan")
        val vehicles = vm.vehiclesFlow.value.size
        compose.onNodeWithContentDescription("Tambah Kendaraan").performClick()
        settle()
        type("Konsumsi (km/L)", "7")
        // No name entered: the save is refused with the vehicle message.
        tap("Simpan")
        compose.onNodeWithText("Harap isi nama, jenis kendaraan, dan angka yang valid").assertExists()
        type("Nama Kendaraan", "Mobil Nol")
        // With a name but a zero efficiency, the save is still refused.
        retype("7", "0")
        tap("Simpan")
        compose.onNodeWithText("Harap isi nama, jenis kendaraan, dan angka yang valid").assertExists()
        // "Lainnya" clears the known type for free entry; left blank, it is refused too.
        retype("0", "7")
        // The type field still shows "Mobil", which opens the menu.
        tap("Mobil")
        tap("Lainnya (Kustom)")
        tap("Simpan")
        compose.onNodeWithText("Harap isi nama, jenis kendaraan, dan angka yang valid").assertExists()
        tap("Batal")
        // Every refused save left the vehicle count unchanged.
        assertEquals(vehicles, vm.vehiclesFlow.value.size)

        compose.onNodeWithContentDescription("Kembali").performClick()
        settle()
        tap("BBM")
        val fuels = vm.fuelsFlow.value.size
        compose.onNodeWithContentDescription("Tambah BBM").performClick()
        settle()
        type("Nama BBM", "Gratis")
        type("Harga per Liter (Rp)", "0")
        tap("Simpan")
        // A zero price is refused with the fuel message.
        compose.onNodeWithText("Harap isi nama dan nilai angka yang valid").assertExists()
        tap("Batal")
        // The edit dialog refuses a blank name.
        tap("PERTAMAX")
        // The edit dialog opens filled with "PERTAMAX"; it is emptied to test a blank name.
        retype("PERTAMAX", "")
        tap("Simpan")
        compose.onNodeWithText("Harap isi nama dan nilai angka yang valid").assertExists()
        tap("Batal")
        settle()
        // The fuel count is unchanged and PERTAMAX still exists.
        assertEquals(fuels, vm.fuelsFlow.value.size)
        assertTrue(vm.fuelsFlow.value.any { it.name == "PERTAMAX" })
    }

    @Test
    fun theEfficiencyKeepsItsValueWhileTypedAndThroughTheEditDialog() {
        tap("Kendaraan")
        compose.onNodeWithContentDescription("Tambah Kendaraan").performClick()
        settle()
        type("Nama Kendaraan", "Bus Wisata")
        // Typed key by key, a '.' after the digits is the decimal mark; each step shows its text.
        var shown = "Konsumsi (km/L)"
        // Each pair is a key and the text after it: the fourth digit makes "1.500", the '.' key
        // turns into ',' as the decimal mark, and the last key gives "1.500,5".
        listOf("1" to "1", "5" to "15", "0" to "150", "0" to "1.500", "." to "1.500,", "5" to "1.500,5")
            .forEach { (key, after) ->
                type(shown, key)
                shown = after
            }
        compose.onNode(hasSetTextAction() and hasText("1.500,5")).assertExists()
        tap("Simpan")
        awaitUntil { vm.vehiclesFlow.value.any { it.name == "BUS WISATA" } }
        settle()
        val bus = vm.vehiclesFlow.value.first { it.name == "BUS WISATA" }
        // The displayed "1.500,5" is stored as 1500.5.
        assertEquals(0, BigDecimal("1500.5").compareTo(bus.fuelEfficiency))

        compose.onNodeWithContentDescription("Tambah Kendaraan").performClick()
        settle()
        type("Nama Kendaraan", "Hemat")
        // With a comma, "12,345" is read as 12.345, not as twelve thousand.
        type("Konsumsi (km/L)", "12,345")
        tap("Simpan")
        awaitUntil { vm.vehiclesFlow.value.any { it.name == "HEMAT" } }
        settle()
        val saver = vm.vehiclesFlow.value.first { it.name == "HEMAT" }
        // Opened and saved unchanged, three decimals stay three decimals.
        row("HEMAT")
        tap("HEMAT")
        // The edit dialog shows the stored value as "12,345", keeping all three decimals.
        compose.onNode(hasSetTextAction() and hasText("12,345")).assertExists()
        retype("HEMAT", "Hemat Sekali")
        tap("Simpan")
        awaitUntil { vm.vehiclesFlow.value.any { it.id == saver.id && it.name == "HEMAT SEKALI" } }
        // Saved with only the name changed, the efficiency is still 12.345.
        assertEquals(0, BigDecimal("12.345").compareTo(vm.vehiclesFlow.value.first { it.id == saver.id }.fuelEfficiency))
    }
}
