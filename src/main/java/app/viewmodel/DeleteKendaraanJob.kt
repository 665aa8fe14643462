/*
 * Deletes the vehicle row with kendaraanId, clears selectedVehicleState if it held that row, then
 * sets a success note and closes the delete dialog.
 */
package app.viewmodel

/**
 * Hapus data kendaraan
 */
internal class DeleteKendaraanJob(private val viewModel: FuelViewModel, private val kendaraanId: String) {
    suspend fun run() {
        viewModel.vehicleDao.deleteKendaraanById(kendaraanId)
        if (viewModel.selectedVehicleState.value?.id == kendaraanId) {
            viewModel.selectedVehicleState.value = null
        }
        viewModel.noteState.value = "Berhasil dihapus!"
        viewModel.isDeleteVehicleOpenState.value = false
    }
}
