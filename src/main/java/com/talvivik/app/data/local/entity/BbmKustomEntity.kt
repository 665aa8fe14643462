package com.talvivik.app.data.local.entity

import java.util.UUID

/**
 * Entity custom BBM yang diinput pengguna.
 */
data class BbmKustomEntity(
    val id: String = UUID.randomUUID().toString(),
    val nama: String,
    val harga: Double,
    val iconResId: Int? = null,
    val warnaHex: String? = null,
    val isDefault: Boolean = false,
    val createdAt: Long = System.currentTimeMillis()
)
