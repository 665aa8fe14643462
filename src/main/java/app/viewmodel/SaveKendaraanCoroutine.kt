package app.viewmodel

import app.fuel.VehicleModel
import com.talvivik.app.data.local.entity.KendaraanKustomEntity
import java.math.BigDecimal

/**
 * Save Kendaraan Custom ke database.
 */
suspend fun saveKendaraanCoroutine(
  rawName: String,
  code: String,
  type: String,
  amount: BigDecimal,
  viewModel: FuelViewModel
) {
  val cleanNameStr = rawName.uppercase().trim()

  // The entity stores the amount as a Double, while the selected model keeps the BigDecimal.
  val customEntityModel = KendaraanKustomEntity(
    code,
    cleanNameStr,
    type,
    amount.toDouble(),
    false
  )

  viewModel.vehicleDao.insertKendaraan(customEntityModel)

  // A selection with a different id is left untouched.
  if (viewModel.selectedVehicleState.value?.id == code) {
    viewModel.selectedVehicleState.value = VehicleModel(
      code,
      cleanNameStr,
      type,
      amount,
      false
    )
  }

  viewModel.noteState.value = "Berhasil disimpan!"
  viewModel.isVehicleListLoadedState.value = false
}
