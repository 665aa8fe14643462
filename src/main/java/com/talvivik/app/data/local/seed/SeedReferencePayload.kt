package com.talvivik.app.data.local.seed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Seed reference payload: jenis_bbm + harga_bbm.
 */
@Serializable
data class SeedReferencePayload(
    @SerialName("jenis_bbm") val jenisBbm: List<SeedJenisBbmDto> = emptyList(),
    @SerialName("harga_bbm") val hargaBbm: List<SeedHargaBbmDto> = emptyList(),
)
