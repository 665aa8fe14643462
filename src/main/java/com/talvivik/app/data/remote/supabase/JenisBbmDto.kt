package com.talvivik.app.data.remote.supabase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JenisBbmDto.kt
 * Data Mapper untuk tabel jenis_bbm.
 */
@Serializable
data class JenisBbmDto(
    @SerialName("id_bbm") val idBbm: String,
    @SerialName("nama_bbm") val namaBbm: String,
    @SerialName("jenis_bahan_bakar") val jenisBahanBakar: String = "BENSIN",
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null
)
