/*
 * Calls the place search, station search, route and sync code directly against StubServers, then
 * stops one server with StubServers.stop and checks the fallback each piece takes. startStubs and
 * restartStubs both call StubServers.start, so a server stopped in one test is running again for
 * the next. Every test wraps its body in runBlocking, so each suspend call finishes before the
 * following assertion.
 */
package com.talvivik.app

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.evdador.RouteFuelStationSearch
import app.evdador.SpbuRepository
import app.fuel.GeoPoint2
import app.geo.DistanceUtils
import app.location.LocationRepository
import app.location.reverseGeocode
import app.location.searchLocations
import app.route.RouteService
import com.talvivik.app.data.local.database.AppDatabase
import com.talvivik.app.data.local.seed.OfflineSeedHelper
import com.talvivik.app.data.remote.supabase.SupabaseDefaultRepository
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers

/** The network services against the local stand-ins, and their fallbacks when one is down. */
@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    /**
     * Fixed coordinates shared by the station and route tests as the two ends of a route.
     */
    private val samarinda = GeoPoint2(-0.502106, 117.153709)
    private val balikpapan = GeoPoint2(-1.265386, 116.8312)

    @Before
    fun startStubs() = StubServers.start()

    /**
     * Restarting after each test brings back whichever servers the test stopped.
     */
    @After
    fun restartStubs() = StubServers.start()

    @Test
    fun placeSearchOnlineThenOfflineLandmarks() = runBlocking {
        val repo = LocationRepository()
        // "polnes" is expanded before the online search.
        val online = searchLocations("polnes", repo)
        // The short query must come back with the full campus name first.
        assertEquals("Politeknik Negeri Samarinda", online.first().shortName)
        // A one-letter query gives an empty list.
        assertTrue(searchLocations("a", repo).isEmpty())
        assertTrue(reverseGeocode(-0.5366, 117.1286, repo)!!.endsWith(", Samarinda"))

        StubServers.stop("nominatim")
        // With Nominatim stopped, search answers from a local landmark list, here exactly one
        // match.
        assertEquals(listOf("Pantai Manggar"), searchLocations("manggar", repo).map { it.shortName })
        // Reverse geocoding gives null when Nominatim is down, with no offline answer.
        assertEquals(null, reverseGeocode(-0.5366, 117.1286, repo))
    }

    @Test
    fun stationsFallThroughOverpassNominatimAndTheLocalList() = runBlocking {
        val route = listOf(samarinda, GeoPoint2(-0.9, 117.0), balikpapan)
        val fromOverpass = RouteFuelStationSearch(route, SpbuRepository()).search()
        // Stations along a three-point route: one to five, with no repeated name.
        assertTrue(fromOverpass.size in 1..5)
        assertEquals(fromOverpass.size, fromOverpass.map { it.name }.toSet().size)
        // Two stations 5 km apart without a name tag are both "SPBU Pertamina", and both stay.
        val unnamed = RouteFuelStationSearch(listOf(GeoPoint2(-0.4795, 117.1497), GeoPoint2(-0.5187, 117.1148)), SpbuRepository()).search()
        // The two same-named stations are not merged, so the distinct-names check above depends on
        // the data, not on dropping duplicates.
        assertEquals(2, unnamed.count { it.name == "SPBU Pertamina" })

        StubServers.stop("overpass")
        val fromNominatim = RouteFuelStationSearch(route, SpbuRepository()).search()
        assertTrue(fromNominatim.isNotEmpty())
        // Nominatim only looks around the two ends of the route.
        assertTrue(fromNominatim.all { s -> listOf(samarinda, balikpapan).any { DistanceUtils.distanceKm(it, GeoPoint2(s.lat, s.lon), 1.0).toDouble() < 7 } })
        // The first station matches findNearbySpbu around the route's start.
        assertEquals(fromNominatim.take(1), SpbuRepository().findNearbySpbu(samarinda).take(1))

        StubServers.stop("nominatim")
        val local = SpbuRepository().buildFallbackStations(samarinda)
        // With both servers down, a one-point search gives the same name set as
        // buildFallbackStations; comparing sets ignores order and repeats.
        assertEquals(local.map { it.name }.toSet(), RouteFuelStationSearch(listOf(samarinda), SpbuRepository()).search().map { it.name }.toSet())
    }

    @Test
    fun routeCostsFollowTheRoadOrTheStraightLine() = runBlocking {
        // 14 km/L and Rp 10000 per litre: for 140 km that is 10 L and Rp 100000.
        val road = RouteService().calculate(samarinda, balikpapan, BigDecimal("14"), BigDecimal("10000"))
        assertFalse(road.isFallback)
        assertTrue(road.routePoints.size > 2)
        // Litres must equal distance ÷ 14 within 0.01, and cost litres × 10000 within 0.5.
        assertEquals(road.distanceKm.toDouble() / 14, road.totalLiters.toDouble(), 0.01)
        assertEquals(road.totalLiters.multiply(BigDecimal("10000")).toDouble(), road.totalCost.toDouble(), 0.5)

        StubServers.stop("routing")
        val line = RouteService().calculate(samarinda, balikpapan, BigDecimal("14"), BigDecimal("10000"))
        assertTrue(line.isFallback)
        // Without routing, the route is just the two end points.
        assertEquals(listOf(samarinda, balikpapan), line.routePoints)
        // The fallback distance is the straight line × 1.25.
        assertEquals(DistanceUtils.distanceKm(samarinda, balikpapan, 1.25).toDouble(), line.distanceKm.toDouble(), 0.01)
    }

    @Test
    fun syncReplacesTheDefaultsAndKeepsThemWhenSupabaseIsDown() = runBlocking {
        // A fresh in-memory database, seeded with the default fuels before syncing.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
        val fuels = db.bbmKustomDao()
        fuels.insertAll(OfflineSeedHelper.getDefaultFuels(null))
        val repository = SupabaseDefaultRepository()

        val synced = repository.syncBbm(fuels)
        // Only KALIMANTAN_TIMUR prices come back, each with its embedded jenis_bbm name.
        assertEquals(synced.map { it.id }.toSet(), fuels.getAllBbmList().map { it.id }.toSet())
        assertTrue(fuels.getAllBbmList().any { it.nama == "PERTAMAX" && it.harga == 12750.0 })
        // The vehicle sync brings the AVANZA at 13 km/L.
        assertTrue(repository.syncKendaraan(db.kendaraanKustomDao()).any { it.name == "TOYOTA AVANZA 1.5" && it.fuelEfficiency.toDouble() == 13.0 })

        StubServers.stop("supabase")
        // With Supabase down the sync returns an empty list and keeps the earlier rows, the table
        // size staying that of the first sync.
        assertTrue(repository.syncBbm(fuels).isEmpty())
        assertEquals(synced.size, fuels.getAllBbmList().size)
        db.close()
    }
}
