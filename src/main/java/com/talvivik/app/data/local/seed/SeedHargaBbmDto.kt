/*
 * Holds one seed price row. A missing wilayah defaults to empty, which never passes the parser's
 * region filter.
 */
package com.talvivik.app.data.local.seed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class SeedHargaBbmDto(
    @SerialName("id_harga") val idHarga: String,
    @SerialName("id_bbm") val idBbm: String,
    @SerialName("wilayah") val wilayah: String = "",
    @SerialName("harga_per_liter") val hargaPerLiter: JsonPrimitive
)
