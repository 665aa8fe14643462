/*
 * Resolves query to a destination point with resolvePoint (flag false; SaveKendaraanJob passes
 * true for the origin) and recomputes the route.
 */
package app.viewmodel

import app.fuel.LocationSearchResult

/**
 * Cari titik tujuan dari query lalu hitung ulang rute
 */
internal class SaveBbmJob(private val viewModel: FuelViewModel, private val query: String,private val candidates: List<LocationSearchResult>) {
    suspend fun run() {

        val newDestPoint = viewModel.resolvePoint(query, null,false,candidates)
        // Skips the update if the trimmed destination field no longer equals query.
        if (viewModel.destinationQueryState.value.trim() == query) {
            viewModel.destinationPointState.value = newDestPoint
            viewModel.computeRoute()
        }
    }
}
