/*
 * Checks the Room DAOs on an in-memory AppDatabase kept apart from the app's shared instance, and
 * the offline fuel seed. The DAO tests insert rows and read them back to pin down ordering,
 * replace on the same id, the sync that swaps only default vehicles, and deletes; the seed test
 * reads the bundled asset, parses a small JSON sample and falls back to the static list when no
 * context is given.
 */
package com.talvivik.app.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.talvivik.app.data.local.database.AppDatabase
import com.talvivik.app.data.local.entity.BbmKustomEntity
import com.talvivik.app.data.local.entity.KendaraanKustomEntity
import com.talvivik.app.data.local.entity.RiwayatEntity
import com.talvivik.app.data.local.seed.OfflineSeedHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * A fresh database for each test, since JUnit builds a new instance per test; close releases
     * it after.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()

    @After
    fun close() = db.close()

    @Test
    fun fuelQueriesPutDefaultsFirstAndNewestFirst() = runBlocking {
        val dao = db.bbmKustomDao()
        dao.insertAll(listOf(
            BbmKustomEntity("d1", "PERTALITE", 10000.0, null, "#10B981", true, 100),
            BbmKustomEntity("c1", "OLD", 9000.0, 7, null, false, 100),
            BbmKustomEntity("c2", "NEW", 9500.0, null, null, false, 200),
        ))
        // Defaults come first, then newer before older by the last argument: d1, then c2 at 200,
        // then c1 at 100.
        assertEquals(listOf("d1", "c2", "c1"), dao.getAllBbm().first().map { it.id })
        assertEquals(listOf("d1", "c2", "c1"), dao.getAllBbmList().map { it.id })
        // Only the non-default rows count as custom.
        assertEquals(listOf("c2", "c1"), dao.getAllBbmKustomList().map { it.id })
        val old = dao.getAllBbmList().first { it.id == "c1" }
        // The nullable icon and color come back as stored.
        assertEquals(7, old.iconResId)
        assertNull(old.warnaHex)
        assertEquals(9000.0, old.harga, 0.0)

        // Replace on the same id, then delete by id.
        dao.insertBbm(BbmKustomEntity("c1", "OLD", 9900.0, null, null, false, 100))
        assertEquals(9900.0, dao.getAllBbmList().first { it.id == "c1" }.harga, 0.0)
        dao.deleteBbmById("c2")
        assertEquals(listOf("d1", "c1"), dao.getAllBbmList().map { it.id })
    }

    @Test
    fun syncReplacesOnlyTheDefaultRows() = runBlocking {
        val dao = db.kendaraanKustomDao()
        dao.insertAll(listOf(
            KendaraanKustomEntity("old-default", "A", "Motor", 50.0, true, 1),
            KendaraanKustomEntity("mine", "B", "Mobil", 12.5, false, 2),
        ))
        // A default arriving under a custom row's id leaves the custom row as it is.
        dao.syncDefaultKendaraan(listOf(
            KendaraanKustomEntity("new-default", "C", "Mobil", 14.0, true, 0),
            KendaraanKustomEntity("mine", "X", "Bus", 3.0, true, 0),
        ))
        val all = dao.getAllKendaraanList()
        // The sync removed old-default and kept mine as a custom row; defaults sort ahead of it.
        assertEquals(listOf("new-default", "mine"), all.map { it.id })
        // mine keeps name B, not the incoming X.
        assertEquals("B", all.last().nama)
        assertEquals(listOf("mine"), dao.getAllKendaraanKustomList().map { it.id })
        dao.deleteKendaraanById("mine")
        // The Flow form, whose first() is the current list.
        assertEquals(listOf("new-default"), dao.getAllKendaraan().first().map { it.id })
    }

    @Test
    fun historyIsNewestFirstAndDeletable() = runBlocking {
        val dao = db.riwayatDao()
        dao.insertRiwayat(RiwayatEntity("h1", "Samarinda", "Balikpapan", 115.0, 190000.0, 1000, 19.0, "AVANZA", "PERTALITE", -0.5, 117.1, -1.2, 116.8))
        // h2 leaves the optional columns at their defaults.
        dao.insertRiwayat(RiwayatEntity("h2", "Balikpapan", "Bontang", 220.0, 300000.0, 2000))
        val rows = dao.getAllRiwayat().first()
        // Newest first by the sixth argument: 2000 before 1000.
        assertEquals(listOf("h2", "h1"), rows.map { it.id })
        // Full-row equality shows every column of h1 survives storage.
        assertEquals(RiwayatEntity("h1", "Samarinda", "Balikpapan", 115.0, 190000.0, 1000, 19.0, "AVANZA", "PERTALITE", -0.5, 117.1, -1.2, 116.8), rows[1])
        dao.deleteRiwayatById("h1")
        assertEquals(listOf("h2"), dao.getAllRiwayatList().map { it.id })
        dao.deleteAllRiwayat()
        assertTrue(dao.getAllRiwayatList().isEmpty())
    }

    @Test
    fun seedReadsTheAssetAndFallsBackToTheStaticList() {
        val fromAsset = OfflineSeedHelper.getDefaultFuels(ApplicationProvider.getApplicationContext())
        assertEquals(6, fromAsset.size)
        assertTrue(fromAsset.all { it.isDefault && it.harga > 0 })
        assertEquals(listOf("PERTALITE", "PERTAMAX", "PERTAMAX TURBO", "DEXLITE", "PERTAMINA DEX", "BIOSOLAR"), fromAsset.map { it.nama })
        // Other regions, inactive kinds and bad prices are dropped; a string price is read.
        val parsed = OfflineSeedHelper.parseFuelsFromJson("""
            {"jenis_bbm":[{"id_bbm":"a","nama_bbm":"Pertalite"},{"id_bbm":"b","nama_bbm":"Solar","is_active":false}],
             "harga_bbm":[{"id_harga":"1","id_bbm":"a","wilayah":"kalimantan_timur","harga_per_liter":" 10500 "},
                          {"id_harga":"2","id_bbm":"a","wilayah":"JAWA","harga_per_liter":9000},
                          {"id_harga":"3","id_bbm":"b","wilayah":"KALIMANTAN_TIMUR","harga_per_liter":6800},
                          {"id_harga":"4","id_bbm":"a","wilayah":"KALIMANTAN_TIMUR","harga_per_liter":0}]}
        """)
        // Only price 1 survives: 2 is another region, 3 is for the inactive Solar, 4 is priced 0.
        // Its region matches regardless of case and the padded string reads as 10500; the entity
        // takes the price's id, the upper-cased name, PERTALITE's icon and color, and a time of 0.
        assertEquals(listOf(BbmKustomEntity("1", "PERTALITE", 10500.0, com.talvivik.app.R.drawable.logo_pertalite, "#10B981", true, 0L)), parsed)
        // A null context still gets six fuels from the static list.
        assertEquals(6, OfflineSeedHelper.getDefaultFuels(null).size)
        // Ten default vehicles in the static list.
        assertEquals(10, OfflineSeedHelper.getDefaultVehicles().size)
    }
}
