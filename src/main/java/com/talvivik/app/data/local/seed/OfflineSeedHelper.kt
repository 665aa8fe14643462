/*
 * Builds the starting fuel and vehicle rows. getDefaultFuels reads the bundled asset text when a
 * Context is given and passes it to parseFuelsFromJson, which decodes it, joins each regional
 * price to its active fuel type by id, and builds entities. An unreadable asset or an empty result
 * falls back to the fixed fuel list. Vehicles come only from a fixed list, and the object keeps no
 * mutable state.
 */
package com.talvivik.app.data.local.seed

import android.content.Context
import android.util.Log
import com.talvivik.app.data.local.entity.BbmKustomEntity
import com.talvivik.app.data.local.entity.KendaraanKustomEntity
import hashing.NameHasher
import kotlinx.serialization.json.Json

/**
 * Membaca data referensi BBM dari [SEED_ASSET_FILE] (hanya entri aktif dengan nama terisi,
 * harga untuk wilayah [DEFAULT_REGION]); bila gagal atau kosong, memakai daftar statis.
 */
object OfflineSeedHelper {

    private const val SEED_ASSET_FILE = "seed_reference.json"
    private const val DEFAULT_REGION = "KALIMANTAN_TIMUR"
    private const val TAG = "OfflineSeedHelper"

    /** Toleran terhadap field yang tidak dikenal dan format JSON yang longgar. */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /**
     * With a null context the asset step is skipped, fromAsset stays null, and the static list is
     * returned. Read errors are logged and become an empty list, so they reach the same fallback.
     */
    fun getDefaultFuels(context: Context? = null): List<BbmKustomEntity> {
        val fromAsset = context?.let {
            try {
                val raw = it.assets.open(SEED_ASSET_FILE).bufferedReader().use { reader -> reader.readText() }
                parseFuelsFromJson(raw)
            } catch (e: Exception) {
                Log.w(TAG, "Gagal membaca seed_reference.json, menggunakan fallback statis: ${e.message}")
                emptyList()
            }
        }
        return if (!fromAsset.isNullOrEmpty()) fromAsset else fallbackDefaultFuels()
    }

    fun parseFuelsFromJson(jsonText: String): List<BbmKustomEntity> {
        // A leading byte-order mark would break decoding, so it is stripped before trimming. Blank
        // input returns empty without a decode attempt.
        val clean = jsonText.trimStart('\uFEFF').trim()
        if (clean.isBlank()) return emptyList()
        return try {
            val payload = json.decodeFromString(SeedReferencePayload.serializer(), clean)
            // Only active types with a non-blank name are indexed. If two types share an id,
            // associateBy keeps the last one.
            val activeJenisById = payload.jenisBbm
                .filter { it.isActive && it.namaBbm.isNotBlank() }
                .associateBy { it.idBbm }
            // The region match ignores case, so "kalimantan_timur" also qualifies.
            payload.hargaBbm
                .filter { it.wilayah.equals(DEFAULT_REGION, ignoreCase = true) }
                .mapNotNull { harga ->
                    val jenis = activeJenisById[harga.idBbm] ?: return@mapNotNull null
                    // The price is kept as a JSON primitive, so both 12500 and "12500" parse.
                    // Non-numeric text, or a value of zero or below, drops only that row.
                    val price = harga.hargaPerLiter.content.trim().toDoubleOrNull() ?: return@mapNotNull null
                    if (price <= 0.0) return@mapNotNull null
                    // The upper-cased name feeds both the icon and the color match, so the casing
                    // in the source does not matter.
                    val name = jenis.namaBbm.uppercase().trim()
                    // The row id comes from the price entry, so a type priced twice in the region
                    // yields two rows.
                    BbmKustomEntity(
                        harga.idHarga,
                        name,
                        price,
                        NameHasher.iconRes(name),
                        resolveColorHex(name),
                        true,
                        0L
                    )
                }
        } catch (e: Exception) {
            // Any decode error, such as a missing id_harga, discards every row. getDefaultFuels
            // then replaces the empty result with the static list.
            Log.w(TAG, "Gagal parsing JSON seed BBM: ${e.message}")
            emptyList()
        }
    }

    fun getDefaultVehicles(): List<KendaraanKustomEntity> = listOf(
        KendaraanKustomEntity("seed-veh-01", "HONDA BEAT 110 ESP", "Motor", 60.0, true, 0L),
        KendaraanKustomEntity("seed-veh-02", "HONDA SCOOPY 110", "Motor", 59.0, true, 0L),
        KendaraanKustomEntity("seed-veh-03", "YAMAHA FAZZIO", "Motor", 55.0, true, 0L),
        KendaraanKustomEntity("seed-veh-04", "HONDA VARIO 125", "Motor", 51.7, true, 0L),
        KendaraanKustomEntity("seed-veh-05", "YAMAHA NMAX 155", "Motor", 40.0, true, 0L),
        KendaraanKustomEntity("seed-veh-06", "HONDA PCX 160", "Motor", 45.0, true, 0L),
        KendaraanKustomEntity("seed-veh-07", "HONDA BRIO SATYA 1.2", "Mobil", 18.0, true, 0L),
        KendaraanKustomEntity("seed-veh-08", "TOYOTA AVANZA 1.3", "Mobil", 14.0, true, 0L),
        KendaraanKustomEntity("seed-veh-09", "MITSUBISHI XPANDER 1.5", "Mobil", 13.5, true, 0L),
        KendaraanKustomEntity("seed-veh-10", "TOYOTA KIJANG INNOVA REBORN", "Mobil", 11.5, true, 0L)
    )

    /**
     * The first matching check wins, so "PERTAMAX TURBO" takes the TURBO color. An unmatched name
     * gets the same color as PERTAMAX.
     */
    private fun resolveColorHex(name: String): String = when {
        name.contains("PERTALITE") -> "#10B981"
        name.contains("TURBO") -> "#EF4444"
        name.contains("PERTAMAX") -> "#7542EF"
        name.contains("BIOSOLAR") || name.contains("SOLAR") -> "#4B5563"
        name.contains("DEXLITE") -> "#059669"
        name.contains("PERTAMINA DEX") -> "#2563EB"
        else -> "#7542EF"
    }

    /**
     * Uses the same icon, color, true and 0L values as the parsed path, so rows from both sources
     * match.
     */
    private fun createFuelEntity(uuid: String, name: String, price: Double): BbmKustomEntity =
        BbmKustomEntity(
            uuid,
            name,
            price,
            NameHasher.iconRes(name),
            resolveColorHex(name),
            true,
            0L
        )

    /** Fallback statis bila asset tidak terbaca, JSON rusak, atau hasil parsing kosong. */
    private fun fallbackDefaultFuels(): List<BbmKustomEntity> = listOf(
        createFuelEntity("b1c2d3e4-0002-0002-0002-000000000001", "PERTALITE", 10000.0),
        createFuelEntity("b1c2d3e4-0002-0002-0002-000000000002", "PERTAMAX", 12500.0),
        createFuelEntity("b1c2d3e4-0002-0002-0002-000000000003", "PERTAMAX TURBO", 14000.0),
        createFuelEntity("b1c2d3e4-0002-0002-0002-000000000004", "DEXLITE", 13700.0),
        createFuelEntity("b1c2d3e4-0002-0002-0002-000000000005", "PERTAMINA DEX", 14950.0),
        createFuelEntity("b1c2d3e4-0002-0002-0002-000000000006", "BIOSOLAR", 6800.0)
    )
}
