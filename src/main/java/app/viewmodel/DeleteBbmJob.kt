/*
 * Deletes the fuel row with bbmId, clears selectedFuelState if it held that row, then sets a
 * success note and closes the delete dialog.
 */
package app.viewmodel

/**
 * Hapus data BBM
 */
internal class DeleteBbmJob(private val viewModel: FuelViewModel, private val bbmId: String) {
    suspend fun run() {
        viewModel.fuelDao.deleteBbmById(bbmId)
        if (viewModel.selectedFuelState.value?.id == bbmId) {
            viewModel.selectedFuelState.value = null
        }
        viewModel.noteState.value = "Berhasil dihapus!"
        viewModel.isDeleteFuelOpenState.value = false
    }
}
