package com.talvivik.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Room table keyed by a UUID string made at construction; rows built without coordinates take the
 * fixed default origin and destination.
 */
@Entity(tableName = "riwayat_perjalanan")
data class RiwayatEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    val lokasiAsal: String,
    val lokasiTujuan: String,
    val jarakKm: Double,
    val totalBiaya: Double,
    val timestamp: Long = System.currentTimeMillis(),
    val totalLiter: Double = 0.0,
    val namaKendaraan: String = "",
    val namaBbm: String = "",
    // koordinat GPS asal dan tujuan
    val originLat: Double = -0.502106,
    val originLng: Double = 117.153709,
    val destLat: Double = -1.265386,
    val destLng: Double = 116.831200
)
