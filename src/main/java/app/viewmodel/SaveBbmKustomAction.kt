package app.viewmodel

import hashing.NameHasher
import com.talvivik.app.data.local.entity.BbmKustomEntity
import java.math.BigDecimal
import java.util.UUID

class SaveBbmKustomAction(
    private val name: String,
    private val price: BigDecimal,
    private val viewModel: FuelViewModel
) {
    suspend operator fun invoke() {
        // Each save gets a fresh random id, so saving the same name twice stores two rows. The
        // icon takes the untrimmed, original-case name.
        viewModel.fuelDao.insertBbm(
            BbmKustomEntity(
                id = UUID.randomUUID().toString(),
                nama = name.uppercase().trim(),
                harga = price.toDouble(),
                iconResId = NameHasher.iconRes(name),
                isDefault = false
            )
        )
        // The message and dialog change happen only if the insert returned without throwing.
        viewModel.noteState.value = "Berhasil ditambahkan!"
        viewModel.isAddFuelOpenState.value = false
    }
}
