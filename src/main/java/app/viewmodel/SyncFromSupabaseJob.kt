package app.viewmodel

import android.util.Log

/**
 * Sinkronisasi data dari Supabase ke local database
 */
internal class SyncFromSupabaseJob(private val viewModel: FuelViewModel) {
    /**
     * Sinkronisasi data dari Supabase ke local database
     */
    suspend fun run() {
        // Seed data loads before and after syncing; sync failures are only logged, never rethrown.
        viewModel.loadSeedData()
        try {
            viewModel.repository.syncKendaraan(viewModel.vehicleDao)
            viewModel.repository.syncBbm(viewModel.fuelDao)
        } catch (e: Exception) {
            Log.e("BbmViewModel", "Gagal sinkronisasi data dari Supabase: ${e.message}", e)
        }
        viewModel.loadSeedData()
    }
}
