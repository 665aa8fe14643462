/*
 * Defines one saved trip record per row of the Room table riwayat, holding origin and destination
 * labels, distance in kilometres, total cost, litres, vehicle and fuel names, and GPS coordinates
 * for both ends.
 */
package com.talvivik.app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Each new instance gets a random UUID key and the current time unless given. Omitted names become
 * empty strings, litres become 0.0, and omitted coordinates fall back to fixed values.
 */
@Entity(tableName = "riwayat")
data class RiwayatEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    @ColumnInfo(name = "lokasi_asal")
    val lokasiAsal: String,
    @ColumnInfo(name = "lokasi_tujuan")
    val lokasiTujuan: String,
    @ColumnInfo(name = "jarak_km")
    val jarakKm: Double,
    @ColumnInfo(name = "total_biaya")
    val totalBiaya: Double,
    val timestamp: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "total_liter")
    val totalLiter: Double = 0.0,
    @ColumnInfo(name = "nama_kendaraan")
    val namaKendaraan: String = "",
    @ColumnInfo(name = "nama_bbm")
    val namaBbm: String = "",
    // koordinat GPS asal dan tujuan
    @ColumnInfo(name = "origin_lat")
    val originLat: Double = -0.502106,
    @ColumnInfo(name = "origin_lng")
    val originLng: Double = 117.153709,
    @ColumnInfo(name = "dest_lat")
    val destLat: Double = -1.265386,
    @ColumnInfo(name = "dest_lng")
    val destLng: Double = 116.831200
)
