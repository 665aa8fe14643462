/*
 * Loads default fuel prices and vehicles from two Supabase tables, turns them into app models, and
 * can copy them into local tables through the DAOs passed in. Both fetch methods catch any
 * exception and return an empty list, so callers see a failure only as an empty result. The get
 * methods just map the fetch results. The sync methods write to the DAO only when the fetch
 * returned rows.
 */
package com.talvivik.app.data.remote.supabase

import android.util.Log
import app.fuel.FuelModel
import app.fuel.VehicleModel
import com.talvivik.app.data.local.dao.BbmKustomDao
import com.talvivik.app.data.local.dao.KendaraanKustomDao
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SupabaseDefaultRepository(
    private val supabaseClient: SupabaseClient = SupabaseClientInstance.client
) {

    companion object {
        private const val TAG = "SupabaseDefaultRepo"
    }

    /**
     * Embeds the related jenis_bbm row in each price row and keeps only rows whose wilayah equals
     * KALIMANTAN_TIMUR.
     */
    suspend fun fetchBbmFromSupabase(): List<HargaBbmDto> = withContext(Dispatchers.IO) {
        try {
            supabaseClient.from("harga_bbm")
                .select(
                    Columns.raw(
                        "id_harga,id_bbm,wilayah,harga_per_liter,jenis_bbm(id_bbm,nama_bbm,jenis_bahan_bakar)"
                    )
                ) {
                    filter {
                        eq("wilayah", "KALIMANTAN_TIMUR")
                    }
                }
                .decodeList<HargaBbmDto>()
                .also { list ->
                    Log.d(TAG, "Berhasil memuat ${list.size} harga_bbm dari Supabase")
                }
        } catch (e: Exception) {
            // Returning an empty list here makes a network or decode failure look the same as an
            // empty table.
            Log.e(TAG, "Gagal mengambil harga_bbm dari Supabase: ${e.message}", e)
            emptyList()
        }
    }

    suspend fun fetchKendaraanFromSupabase(): List<KendaraanDto> = withContext(Dispatchers.IO) {
        try {
            // No filter is applied, so every kendaraan row the client can read is returned.
            supabaseClient.from("kendaraan")
                .select(Columns.ALL)
                .decodeList<KendaraanDto>()
                .also { list ->
                    Log.d(TAG, "Berhasil memuat ${list.size} kendaraan dari Supabase")
                }
        } catch (e: Exception) {
            Log.e(TAG, "Gagal mengambil kendaraan dari Supabase: ${e.message}", e)
            emptyList()
        }
    }

    suspend fun getDefaultBbm(): List<FuelModel> = withContext(Dispatchers.IO) {
        fetchBbmFromSupabase().map { it.toFuelModel() }
    }

    suspend fun getDefaultKendaraan(): List<VehicleModel> = withContext(Dispatchers.IO) {
        fetchKendaraanFromSupabase().map { it.toVehicleModel() }
    }

    suspend fun syncBbm(dao: BbmKustomDao): List<FuelModel> = withContext(Dispatchers.IO) {
        val bbmList = fetchBbmFromSupabase()
        // Returning early skips syncDefaultBbm, so a failed or empty fetch never replaces stored
        // defaults with nothing.
        if (bbmList.isEmpty()) return@withContext emptyList()

        val entities = bbmList.map { it.toEntity() }
        dao.syncDefaultBbm(entities)
        Log.d(TAG, "Berhasil sinkronisasi ${entities.size} harga BBM ke Room Database")

        // The returned models are mapped from the fetched DTOs, not read back from the DAO.
        bbmList.map { it.toFuelModel() }
    }

    suspend fun syncKendaraan(dao: KendaraanKustomDao): List<VehicleModel> = withContext(Dispatchers.IO) {
        val vehicleList = fetchKendaraanFromSupabase()
        // Same guard as syncBbm: no rows fetched means no DAO write.
        if (vehicleList.isEmpty()) return@withContext emptyList()

        val entities = vehicleList.map { it.toEntity() }
        dao.syncDefaultKendaraan(entities)
        Log.d(TAG, "Berhasil sinkronisasi ${entities.size} kendaraan ke Room Database")

        vehicleList.map { it.toVehicleModel() }
    }
}
