/*
 * Maps one row of the price table, with its optionally embedded fuel-type record, into the app's
 * local entity and display model. toFuelModel derives an uppercased name, icon and color from the
 * fuel-type name, and toEntity builds the stored entity from that model, so both outputs share the
 * same name and styling.
 */
package com.talvivik.app.data.remote.supabase

import app.fuel.FuelModel
import com.talvivik.app.R
import com.talvivik.app.data.local.entity.BbmKustomEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal

/**
 * HargaBbmDto.kt
 * Data Mapper untuk tabel harga_bbm.
 */
@Serializable
data class HargaBbmDto(
    @SerialName("id_harga") val idHarga: String,
    @SerialName("id_bbm") val idBbm: String,
    @SerialName("wilayah") val wilayah: String,
    @SerialName("harga_per_liter") val hargaPerLiter: Double,
    
    // Menangkap objek relasi hasil JOIN REST API Supabase secara otomatis
    @SerialName("jenis_bbm") val jenisBbm: JenisBbmDto? = null,
    
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null
) {
    /**
     * The entity's name, icon and color come from toFuelModel, so its id and price come from this
     * row while its name is the uppercased form.
     */
    fun toEntity(): BbmKustomEntity {
        val fuelModel = toFuelModel()
        return BbmKustomEntity(
            id = idHarga,
            nama = fuelModel.name,
            harga = hargaPerLiter,
            iconResId = fuelModel.iconResId,
            warnaHex = fuelModel.colorHex,
            isDefault = true,
            0L
        )
    }

    fun toFuelModel(): FuelModel {
        // With no embedded fuel type, the fallback name matches neither solar nor dex, so it gets
        // the third branch's icon and color.
        val namaBase = jenisBbm?.namaBbm ?: "BBM"
        val upperName = namaBase.uppercase().trim()
        
        val iconResId: Int
        val colorHex: String
        
        // Branches run in order and the first substring match wins. A name with "TURBO" and
        // "PERTAMAX" takes the turbo branch. The third branch also catches every name without
        // "SOLAR" or "DEX", so the later branches only see those. The else branch only sees names
        // containing "DEX" without "DEXLITE" or "PERTAMINA DEX".
        when {
            upperName.contains("PERTALITE") -> {
                iconResId = R.drawable.logo_pertalite
                colorHex = "#10B981"
            }
            upperName.contains("TURBO") -> {
                iconResId = R.drawable.logo_turbo
                colorHex = "#EF4444"
            }
            upperName.contains("PERTAMAX") || (!upperName.contains("SOLAR") && !upperName.contains("DEX")) -> {
                iconResId = R.drawable.logo_pertamax
                colorHex = "#7542EF"
            }
            upperName.contains("BIOSOLAR") || upperName.contains("SOLAR") -> {
                iconResId = R.drawable.logo_biosolar
                colorHex = "#4B5563"
            }
            upperName.contains("DEXLITE") -> {
                iconResId = R.drawable.logo_biosolar
                colorHex = "#059669"
            }
            upperName.contains("PERTAMINA DEX") -> {
                iconResId = R.drawable.logo_biosolar
                colorHex = "#2563EB"
            }
            else -> {
                iconResId = R.drawable.logo_biosolar
                colorHex = "#7542EF"
            }
        }
        
        return FuelModel(
            id = idHarga,
            name = upperName,
            pricePerLiter = BigDecimal.valueOf(hargaPerLiter),
            iconResId = iconResId,
            colorHex = colorHex,
            isDefault = true
        )
    }
}
