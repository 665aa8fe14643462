package com.talvivik.app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Entity custom kendaraan yang diinput pengguna.
 */
@Entity(tableName = "kendaraan_kustom")
data class KendaraanKustomEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    val nama: String,                    // Nama display, misal: "Truk Besar", "Pickup"
    val tipe: String,                    // Tipe mesin string, misal: "DIESEL_BESAR"
    @ColumnInfo(name = "rasio_konsumsi")
    val rasioKonsumsi: Double,           // km/liter
    @ColumnInfo(name = "is_default")
    val isDefault: Boolean = false,
    @ColumnInfo(name = "created_at")
    val createdAt: Long = System.currentTimeMillis()
)
