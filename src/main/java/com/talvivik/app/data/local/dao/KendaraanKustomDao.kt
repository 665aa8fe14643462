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
     * Sorted by tipe first, then merk.
     */
    @Query("SELECT * FROM kendaraan_kustom_table ORDER BY tipe ASC, merk ASC")
    fun getAllKendaraan(): Flow<List<KendaraanKustomEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertKendaraan(kendaraan: KendaraanKustomEntity)

    @Query("DELETE FROM kendaraan_kustom_table WHERE id = :id")
    suspend fun deleteKendaraanById(id: String)

    @Query("DELETE FROM kendaraan_kustom_table")
    suspend fun deleteAllKendaraan()

    @Update
    suspend fun updateKendaraan(kendaraan: KendaraanKustomEntity)

    @Delete
    suspend fun deleteKendaraan(kendaraan: KendaraanKustomEntity)

    /**
     * No ORDER BY, so row order is not guaranteed.
     */
    @Query("SELECT * FROM kendaraan_kustom_table")
    suspend fun getAllKendaraanList(): List<KendaraanKustomEntity>

    @Query("DELETE FROM kendaraan_kustom_table WHERE isDefault = 1")
    suspend fun deleteDefaultKendaraan()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDefaultAll(kendaraanList: List<KendaraanKustomEntity>)

    /**
     * Both steps commit together, so observers never see the defaults missing. An empty list
     * leaves no default rows. REPLACE can overwrite a non-default row with a matching key.
     */
    @Transaction
    suspend fun syncDefaultKendaraan(kendaraanList: List<KendaraanKustomEntity>) {
        deleteDefaultKendaraan()
        insertDefaultAll(kendaraanList)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(kendaraanList: List<KendaraanKustomEntity>)

    /**
     * Unlike the fuel query, this applies no type filter; only isDefault decides.
     */
    @Query("SELECT * FROM kendaraan_kustom_table WHERE isDefault = 0 ORDER BY tipe ASC, merk ASC")
    fun getAllKendaraanKustom(): Flow<List<KendaraanKustomEntity>>

    @Query("SELECT * FROM kendaraan_kustom_table WHERE isDefault = 0")
    suspend fun getAllKendaraanKustomList(): List<KendaraanKustomEntity>
}
