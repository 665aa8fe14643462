package app.viewmodel

import com.talvivik.app.data.local.entity.KendaraanKustomEntity
import java.math.BigDecimal
import java.util.UUID

class SaveKendaraanKustomAction(
    private val viewModel: FuelViewModel,
    private val name: String,
    private val type: String,
    private val efficiency: BigDecimal
) {
    suspend operator fun invoke() {
        // Each save gets a fresh random id. The type is stored exactly as typed, unlike the
        // trimmed, uppercased name.
        viewModel.vehicleDao.insertKendaraan(
            KendaraanKustomEntity(
                id = UUID.randomUUID().toString(),
                nama = name.uppercase().trim(),
                tipe = type,
                rasioKonsumsi = efficiency.toDouble(),
                isDefault = false
            )
        )
        // These updates run only after the insert succeeds.
        viewModel.noteState.value = "Berhasil ditambahkan!"
        viewModel.isAddVehicleOpenState.value = false
    }
}
