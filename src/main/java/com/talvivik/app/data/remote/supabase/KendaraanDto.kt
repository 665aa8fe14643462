package com.talvivik.app.data.remote.supabase

import app.fuel.VehicleModel
import com.talvivik.app.data.local.entity.KendaraanKustomEntity
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * KendaraanDto.kt
 * Data Mapper untuk tabel kendaraan: nama, jenis dan konsumsi BBM (km per liter).
 */
@Serializable
data class KendaraanDto(
    @SerialName("id_kendaraan") val idKendaraan: String,
    @SerialName("nama_kendaraan") val namaKendaraan: String,
    @SerialName("jenis_kendaraan") val jenisKendaraan: String,
    @SerialName("konsumsi_km_per_liter") val konsumsiKmPerLiter: Double
) {
    // Rows from the server are the defaults: a sync replaces them, custom rows stay.
    fun toEntity(): KendaraanKustomEntity =
        KendaraanKustomEntity(idKendaraan, namaKendaraan.uppercase().trim(), jenisKendaraan, konsumsiKmPerLiter, true, 0L)

    fun toVehicleModel(): VehicleModel =
        VehicleModel(idKendaraan, namaKendaraan.uppercase().trim(), jenisKendaraan, BigDecimal.valueOf(konsumsiKmPerLiter), true)
}
