/*
 * Room DAO for the riwayat table. It offers an observed list, newest timestamp first, inserts that
 * replace conflicting rows, and deletes by id, by entity or of every row.
 */
package com.talvivik.app.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvivik.app.data.local.entity.RiwayatEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RiwayatDao {
    /**
     * Newest first, by timestamp.
     */
    @Query("SELECT * FROM riwayat ORDER BY timestamp DESC")
    fun getAllRiwayat(): Flow<List<RiwayatEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRiwayat(riwayat: RiwayatEntity)

    @Query("DELETE FROM riwayat WHERE id = :id")
    suspend fun deleteRiwayatById(id: String)

    @Query("DELETE FROM riwayat")
    suspend fun deleteAllRiwayat()

    @Delete
    suspend fun deleteRiwayat(riwayat: RiwayatEntity)

    /**
     * Has no ORDER BY, unlike getAllRiwayat, so row order is not defined.
     */
    @Query("SELECT * FROM riwayat")
    suspend fun getAllRiwayatList(): List<RiwayatEntity>
}
