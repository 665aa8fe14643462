/*
 * Runs searchLocations on the IO dispatcher and returns its result; unlike ReloadHistoryJob it
 * changes no view-model state.
 */
package app.viewmodel

import app.location.searchLocations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchQueryJob(private val viewModel: FuelViewModel) {
    /**
     * Cari lokasi sesuai query di thread IO
     */
    suspend fun run(query: String) = withContext(Dispatchers.IO) {
        searchLocations(query, viewModel.locationRepository)
    }
}
