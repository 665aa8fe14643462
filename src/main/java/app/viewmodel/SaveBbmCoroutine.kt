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
  code: String,
  amount: BigDecimal
) {
  // Null when no listed fuel has this code, in which case the entry is saved without a color.
  val endorsedFuelCtx = viewModel.fuelsFlow.value.find { it.id == code }
  // The uppercased, trimmed name is the one stored, hashed and shown.
  val cleanNameStr = rawName.uppercase().trim()
  val hashedSequence = NameHasher.hash(cleanNameStr)

  val customEntityModel = BbmKustomEntity(
    code,
    cleanNameStr,
    amount.toDouble(),
    hashedSequence,
    endorsedFuelCtx?.colorHex,
    false
  )

  viewModel.fuelDao.insertBbm(customEntityModel)

  // Only a matching selection is replaced, so it shows the saved values.
  if (viewModel.selectedFuelState.value?.id == code) {
    viewModel.selectedFuelState.value = FuelModel(
      code,
      cleanNameStr,
      amount,
      hashedSequence,
      endorsedFuelCtx?.colorHex,
      false
    )
  }

  viewModel.noteState.value = "Berhasil disimpan!"
  viewModel.isDialogOpenState.value = false
}
