/*
 * Searches locations for the query and merges the hits into the suggestion list as LocationItem
 * entries, keeping the other suggestion types. isSearchingState is raised during the IO search and
 * lowered in finally.
 */
package app.viewmodel

import app.fuel.LocationItem
import app.location.searchLocations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReloadHistoryJob(private val query: String, private val viewModel: FuelViewModel) {

    // Cari lokasi lalu perbarui daftar saran; query di bawah 2 huruf mengosongkan hasil
    suspend fun run() {
        val trimmed = query.trim()
        if (trimmed.length < 2) {
            viewModel.placeResultsState.value = emptyList()
            // Only LocationItem entries are removed; other suggestions stay.
            viewModel.suggestionsState.value = viewModel.suggestionsState.value.filterNot { it is LocationItem }
            viewModel.isSearchingState.value = false
            return
        }

        viewModel.isSearchingState.value = true
        try {
            val result = withContext(Dispatchers.IO) {
                searchLocations(trimmed, viewModel.locationRepository)
            }
            // Re-checks the live query, so hits are dropped if the field was cut below two
            // characters during the search, e.g. "ba" searched but the field is now "b".
            if (viewModel.queryState.value.trim().length >= 2) {
                viewModel.placeResultsState.value = result
                // Old LocationItems are filtered out first, so new hits replace earlier ones.
                val filteredList = viewModel.suggestionsState.value.filterNot { it is LocationItem }
                val resultList = result.map { LocationItem(it) }
                viewModel.suggestionsState.value = filteredList + resultList
            }
        } catch (e: Exception) {
            // A failed search clears location hits the same way as a short query.
            viewModel.placeResultsState.value = emptyList()
            viewModel.suggestionsState.value = viewModel.suggestionsState.value.filterNot { it is LocationItem }
        } finally {
            viewModel.isSearchingState.value = false
        }
    }

}
