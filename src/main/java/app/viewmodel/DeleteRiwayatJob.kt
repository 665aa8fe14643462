/*
 * Deletes the history row with riwayatId, then sets a success note and closes the delete dialog;
 * no selection is cleared here.
 */
package app.viewmodel

/**
 * Hapus data riwayat
 */
internal class DeleteRiwayatJob(private val viewModel: FuelViewModel, private val riwayatId: String) {
    suspend fun run() {
        viewModel.historyDao.deleteRiwayatById(riwayatId)
        viewModel.noteState.value = "Histori berhasil dihapus!"
        viewModel.isDeleteHistoryOpenState.value = false
    }
}
