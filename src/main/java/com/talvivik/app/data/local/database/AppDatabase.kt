/*
 * Holds the app's single Room database, exposing three DAOs plus alias getters for them, and
 * builds one shared instance on demand.
 */
package com.talvivik.app.data.local.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.talvivik.app.data.local.dao.BbmKustomDao
import com.talvivik.app.data.local.dao.KendaraanKustomDao
import com.talvivik.app.data.local.dao.RiwayatDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun kendaraanKustomDao(): KendaraanKustomDao
    abstract fun bbmKustomDao(): BbmKustomDao
    abstract fun riwayatDao(): RiwayatDao

    // Alias methods
    fun kendaraanDao() = kendaraanKustomDao()
    fun bbmDao() = bbmKustomDao()
    fun historyDao() = riwayatDao()
    fun vehicleDao() = kendaraanKustomDao()
    fun fuelDao() = bbmKustomDao()

    companion object {
        @Volatile private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // Double-checked locking: the volatile read skips the lock once built, and the recheck
            // inside synchronized stops two threads building two instances; applicationContext
            // keeps no Activity alive.
            return INSTANCE ?: synchronized(this) {
                // If the stored schema version differs and no migration is registered, Room drops
                // and recreates the tables, losing stored rows.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "talvivik_hybrid_database.db"
                )
                .fallbackToDestructiveMigration()
                .build()
                .also { INSTANCE = it }
            }
        }
    }
}
