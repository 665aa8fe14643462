package app.viewmodel

import com.talvivik.app.data.local.entity.KendaraanKustomEntity
import java.math.BigDecimal
import java.util.UUID

class SaveKendaraanKustomAction(
    private val viewModel: FuelViewModel,
    private val name: String,
    private val plate: String,
    private val price: BigDecimal
) {
    suspend operator fun invoke() {
        // Each save gets a fresh random id. The plate is stored exactly as typed, unlike the
        // trimmed, uppercased name.
        viewModel.vehicleDao.insertKendaraan(
            KendaraanKustomEntity(
                id = UUID.randomUUID().toString(),
                nama = name.uppercase().trim(),
                tipe = plate,
                rasioKonsumsi = price.toDouble(),
                isDefault = false
            )
        )
        // These updates run only after the insert succeeds.
        viewModel.noteState.value = "Berhasil ditambahkan!"
        viewModel.isFuelListLoadedState.value = false
    }
}
