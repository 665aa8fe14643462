/*
 * Deletes all history rows, then, only if that returns, shows a confirmation note and closes the
 * clear-history dialog.
 */
package app.viewmodel

class ClearRiwayatAction(
    private val viewModel: FuelViewModel
) {
    suspend operator fun invoke() {
        viewModel.historyDao.deleteAllRiwayat()
        viewModel.noteState.value = "Semua riwayat berhasil dihapus!"
        viewModel.isClearHistoryOpenState.value = false
    }
}
