/*
 * Maps each list of stored entities that passes through the flow into UI models. Mode 0 maps
 * vehicles, mode 1 maps fuels, and any other mode maps history. Each mapped list goes to the
 * downstream collector, so the mode must match the element type of the lists emitted upstream.
 */
package app.viewmodel

import app.fuel.FuelModel
import app.fuel.HistoryModel
import app.fuel.VehicleModel
import hashing.NameHasher
import com.talvivik.app.data.local.entity.BbmKustomEntity
import com.talvivik.app.data.local.entity.KendaraanKustomEntity
import com.talvivik.app.data.local.entity.RiwayatEntity
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EntityMappingCollector(private val downstream: FlowCollector<Any?>, private val mode: Int) : FlowCollector<Any?> { override suspend fun emit(value: Any?) { when (mode) { 0 -> { val mappedVehicles = (value as List<KendaraanKustomEntity>).map { ent -> VehicleModel(ent.id, ent.nama, ent.tipe, BigDecimal.valueOf(ent.rasioKonsumsi), ent.isDefault) }; downstream.emit(mappedVehicles) }

			1 -> {
				val mappedFuels = (value as List<BbmKustomEntity>).map { ent ->
					val iconRes = NameHasher.iconRes(ent.nama)
					// Fallback color by fuel name when none is stored
					val warnaHex = ent.warnaHex ?: when {
						// The checks run from top to bottom and the first match wins, so "Pertamax
						// Turbo" gets the TURBO colour rather than the PERTAMAX one.
						ent.nama.contains("PERTALITE", ignoreCase = true) -> "#10B981"
						ent.nama.contains("TURBO", ignoreCase = true) -> "#EF4444"
						ent.nama.contains("PERTAMAX", ignoreCase = true) -> "#7542EF"
						// BIOSOLAR also contains SOLAR, so both names share this colour.
						ent.nama.contains("BIOSOLAR", ignoreCase = true)
							|| ent.nama.contains("SOLAR", ignoreCase = true) -> "#4B5563"
						ent.nama.contains("DEXLITE", ignoreCase = true) -> "#059669"
						ent.nama.contains("PERTAMINA DEX", ignoreCase = true) -> "#2563EB"
						else -> "#7542EF"
					}
					FuelModel(
						ent.id,
						ent.nama,
						BigDecimal.valueOf(ent.harga),
						iconRes,
						warnaHex,
						ent.isDefault
					)
				}
				downstream.emit(mappedFuels)
			}

			else -> {
					// Each emitted list gets its own formatter, shared by its items. The timestamp
					// is read as epoch milliseconds and printed in the default time zone with
					// Indonesian month names.
					val locale = Locale("id", "ID")
					val sdf = SimpleDateFormat("dd MMM yyyy, HH:mm", locale)
					val mappedHistory = (value as List<RiwayatEntity>).map { ent ->
						HistoryModel(
							ent.id, ent.lokasiAsal, ent.lokasiTujuan,
							BigDecimal.valueOf(ent.jarakKm), BigDecimal.valueOf(ent.totalBiaya), BigDecimal.valueOf(ent.totalLiter),
							ent.namaBbm, ent.namaKendaraan, sdf.format(Date(ent.timestamp)), ent.originLat, ent.originLng, ent.destLat, ent.destLng
						)
					}
					downstream.emit(mappedHistory)
				}
			}

		}
	}
