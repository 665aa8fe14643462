package app.viewmodel

import hashing.NameHasher
import app.fuel.FuelModel
import com.talvivik.app.data.local.entity.BbmKustomEntity
import java.math.BigDecimal

/**
 * Saves a custom fuel entry and refreshes the selected fuel if it is the one being saved.
 */
suspend fun saveBbmCoroutine(
  viewModel: FuelViewModel,
  rawName: String,
  id: String,
  price: BigDecimal
) {
  // Null when no listed fuel has this id, in which case the entry is saved without a color.
  val existing = viewModel.fuelsFlow.value.find { it.id == id }
  // The uppercased, trimmed name is the one stored, matched to its icon and shown.
  val name = rawName.uppercase().trim()
  val iconRes = NameHasher.iconRes(name)

  val entity = BbmKustomEntity(
    id,
    name,
    price.toDouble(),
    iconRes,
    existing?.colorHex,
    false
  )

  viewModel.fuelDao.insertBbm(entity)

  // Only a matching selection is replaced, so it shows the saved values.
  if (viewModel.selectedFuelState.value?.id == id) {
    viewModel.selectedFuelState.value = FuelModel(
      id,
      name,
      price,
      iconRes,
      existing?.colorHex,
      false
    )
  }

  viewModel.noteState.value = "Berhasil disimpan!"
  viewModel.isEditFuelOpenState.value = false
}
