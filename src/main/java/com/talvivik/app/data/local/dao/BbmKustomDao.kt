package com.talvivik.app.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.talvivik.app.data.local.entity.BbmKustomEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BbmKustomDao {
    @Query("SELECT * FROM bbm_table ORDER BY nama ASC")
    fun getAllBbm(): Flow<List<BbmKustomEntity>>

    /**
     * A row with the same key is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBbm(bbm: BbmKustomEntity)

    @Query("DELETE FROM bbm_table WHERE id = :id")
    suspend fun deleteBbmById(id: String)

    @Query("DELETE FROM bbm_table")
    suspend fun deleteAllBbm()

    @Update
    suspend fun updateBbm(bbm: BbmKustomEntity)

    @Delete
    suspend fun deleteBbm(bbm: BbmKustomEntity)

    /**
     * No ORDER BY, so row order is not guaranteed.
     */
    @Query("SELECT * FROM bbm_table")
    suspend fun getAllBbmList(): List<BbmKustomEntity>

    @Query("DELETE FROM bbm_table WHERE isDefault = 1")
    suspend fun deleteDefaultBbm()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDefaultAll(bbmList: List<BbmKustomEntity>)

    /**
     * Both steps commit together, so observers never see the defaults missing. An empty list
     * leaves no default rows. With REPLACE, a non-default row whose key matches an incoming one is
     * overwritten.
     */
    @Transaction
    suspend fun syncDefaultBbm(bbmList: List<BbmKustomEntity>) {
        deleteDefaultBbm()
        insertDefaultAll(bbmList)
    }
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(bbmList: List<BbmKustomEntity>)

    /**
     * LIKE matches by prefix and, in SQLite, ignores ASCII case. Only non-default rows are
     * returned.
     */
    @Query("SELECT * FROM bbm_table WHERE jenis LIKE 'Bensin%' AND isDefault = 0 ORDER BY nama ASC")
    fun getAllBbmKustom(): Flow<List<BbmKustomEntity>>

    @Query("SELECT * FROM bbm_table WHERE jenis LIKE 'Bensin%' AND isDefault = 0")
    suspend fun getAllBbmKustomList(): List<BbmKustomEntity>
}
