/*
 * Describes one fuel-type entry decoded from seed JSON, mapping its snake_case keys onto
 * properties.
 */
package com.talvivik.app.data.local.seed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent jenis_bahan_bakar decodes as BENSIN and absent is_active as true; id_bbm and nama_bbm are
 * required.
 */
@Serializable
data class SeedJenisBbmDto(
    @SerialName("id_bbm") val idBbm: String,
    @SerialName("nama_bbm") val namaBbm: String,
    @SerialName("jenis_bahan_bakar") val jenisBahanBakar: String = "BENSIN",
    @SerialName("is_active") val isActive: Boolean = true,
)
