package com.talvivik.app.data.local.entity

import java.util.UUID

/**
 * Entity custom kendaraan yang diinput pengguna.
 */
data class KendaraanKustomEntity(
    val id: String = UUID.randomUUID().toString(),
    val nama: String,                    // Nama display, misal: "Truk Besar", "Pickup"
    val tipe: String,                    // Tipe mesin string, misal: "DIESEL_BESAR"
    val rasioKonsumsi: Double,           // km/liter
    val isDefault: Boolean = false,
    val createdAt: Long = System.currentTimeMillis()
)
