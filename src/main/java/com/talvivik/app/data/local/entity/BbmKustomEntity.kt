package com.talvivik.app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Entity custom BBM yang diinput pengguna.
 */
@Entity(tableName = "bbm_kustom")
data class BbmKustomEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    val nama: String,
    val harga: Double,
    @ColumnInfo(name = "icon_res_id")
    val iconResId: Int? = null,
    @ColumnInfo(name = "warna_hex")
    val warnaHex: String? = null,
    @ColumnInfo(name = "is_default")
    val isDefault: Boolean = false,
    @ColumnInfo(name = "created_at")
    val createdAt: Long = System.currentTimeMillis()
)
