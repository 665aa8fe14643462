package app.viewmodel

import app.fuel.VehicleModel
import com.talvivik.app.data.local.entity.KendaraanKustomEntity
import java.math.BigDecimal

/**
 * Save Kendaraan Custom ke database.
 */
suspend fun saveKendaraanCoroutine(
  rawName: String,
  id: String,
  type: String,
  efficiency: BigDecimal,
  viewModel: FuelViewModel
) {
  val name = rawName.uppercase().trim()

  // The entity stores the efficiency as a Double, while the selected model keeps the BigDecimal.
  val entity = KendaraanKustomEntity(
    id,
    name,
    type,
    efficiency.toDouble(),
    false
  )

  viewModel.vehicleDao.insertKendaraan(entity)

  // A selection with a different id is left untouched.
  if (viewModel.selectedVehicleState.value?.id == id) {
    viewModel.selectedVehicleState.value = VehicleModel(
      id,
      name,
      type,
      efficiency,
      false
    )
  }

  viewModel.noteState.value = "Berhasil disimpan!"
  viewModel.isEditVehicleOpenState.value = false
}
