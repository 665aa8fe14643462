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
    @Query("SELECT * FROM bbm_kustom ORDER BY is_default DESC, created_at DESC")
    fun getAllBbm(): Flow<List<BbmKustomEntity>>

    /**
     * A row with the same key is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBbm(bbm: BbmKustomEntity)

    @Query("DELETE FROM bbm_kustom WHERE id = :id")
    suspend fun deleteBbmById(id: String)

    @Query("DELETE FROM bbm_kustom")
    suspend fun deleteAllBbm()

    @Update
    suspend fun updateBbm(bbm: BbmKustomEntity)

    @Delete
    suspend fun deleteBbm(bbm: BbmKustomEntity)

    /**
     * Defaults first, then newest first, as getAllBbm.
     */
    @Query("SELECT * FROM bbm_kustom ORDER BY is_default DESC, created_at DESC")
    suspend fun getAllBbmList(): List<BbmKustomEntity>

    @Query("DELETE FROM bbm_kustom WHERE is_default = 1")
    suspend fun deleteDefaultBbm()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDefaultAll(bbmList: List<BbmKustomEntity>)

    /**
     * Both steps commit together, so observers never see the defaults missing. An empty list
     * leaves no default rows. With IGNORE, a non-default row whose key matches an incoming one is
     * kept.
     */
    @Transaction
    suspend fun syncDefaultBbm(bbmList: List<BbmKustomEntity>) {
        deleteDefaultBbm()
        insertDefaultAll(bbmList)
    }
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(bbmList: List<BbmKustomEntity>)

    /**
     * Only non-default rows are returned, newest first.
     */
    @Query("SELECT * FROM bbm_kustom WHERE is_default = 0 ORDER BY created_at DESC")
    fun getAllBbmKustom(): Flow<List<BbmKustomEntity>>

    @Query("SELECT * FROM bbm_kustom WHERE is_default = 0 ORDER BY created_at DESC")
    suspend fun getAllBbmKustomList(): List<BbmKustomEntity>
}
