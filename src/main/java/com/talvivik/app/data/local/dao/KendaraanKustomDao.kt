/*
 * Room DAO for the kendaraan_kustom table, where is_default = 1 marks default rows and 0 marks
 * user-added ones. Flow queries re-emit whenever the table changes, while the List variants read
 * once inside a suspend call. syncDefaultKendaraan swaps all default rows in one transaction.
 * Single and bulk inserts use REPLACE, but the default insert uses IGNORE.
 */
package com.talvivik.app.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.talvivik.app.data.local.entity.KendaraanKustomEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface KendaraanKustomDao {
    /**
     * Defaults first, then newest first.
     */
    @Query("SELECT * FROM kendaraan_kustom ORDER BY is_default DESC, created_at DESC")
    fun getAllKendaraan(): Flow<List<KendaraanKustomEntity>>

    /**
     * REPLACE deletes any conflicting row and inserts this one, so the call works as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertKendaraan(kendaraan: KendaraanKustomEntity)

    @Query("DELETE FROM kendaraan_kustom WHERE id = :id")
    suspend fun deleteKendaraanById(id: String)

    /**
     * Removes default rows too, not just user-added ones.
     */
    @Query("DELETE FROM kendaraan_kustom")
    suspend fun deleteAllKendaraan()

    /**
     * Matches on primary key. When no row matches, nothing changes and nothing is inserted.
     */
    @Update
    suspend fun updateKendaraan(kendaraan: KendaraanKustomEntity)

    @Delete
    suspend fun deleteKendaraan(kendaraan: KendaraanKustomEntity)

    /**
     * Same order as getAllKendaraan.
     */
    @Query("SELECT * FROM kendaraan_kustom ORDER BY is_default DESC, created_at DESC")
    suspend fun getAllKendaraanList(): List<KendaraanKustomEntity>

    @Query("DELETE FROM kendaraan_kustom WHERE is_default = 1")
    suspend fun deleteDefaultKendaraan()

    /**
     * Rows whose key already exists are skipped without error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDefaultAll(kendaraanList: List<KendaraanKustomEntity>)

    /**
     * Both steps commit together, so observers never see the defaults missing. An empty list
     * leaves no default rows. IGNORE keeps a non-default row with a matching key.
     */
    @Transaction
    suspend fun syncDefaultKendaraan(kendaraanList: List<KendaraanKustomEntity>) {
        deleteDefaultKendaraan()
        insertDefaultAll(kendaraanList)
    }

    /**
     * Unlike insertDefaultAll, REPLACE here overwrites conflicting rows, including default ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(kendaraanList: List<KendaraanKustomEntity>)

    @Query("SELECT * FROM kendaraan_kustom WHERE is_default = 0 ORDER BY created_at DESC")
    fun getAllKendaraanKustom(): Flow<List<KendaraanKustomEntity>>

    /**
     * One-shot read with the same filter and order as getAllKendaraanKustom.
     */
    @Query("SELECT * FROM kendaraan_kustom WHERE is_default = 0 ORDER BY created_at DESC")
    suspend fun getAllKendaraanKustomList(): List<KendaraanKustomEntity>
}
