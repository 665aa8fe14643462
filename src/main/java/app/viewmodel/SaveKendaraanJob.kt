/*
 * Resolves query to an origin point with resolvePoint (flag true; SaveBbmJob passes false for the
 * destination) and recomputes the route.
 */
package app.viewmodel

import app.fuel.LocationSearchResult

/**
 * Cari titik asal dari query lalu hitung ulang rute
 */
internal class SaveKendaraanJob (private val viewModel: FuelViewModel, private val query: String,private val candidates: List<LocationSearchResult>){
    suspend fun run() {
        val newOriginPoint = viewModel.resolvePoint(query, null,true,candidates)
        // Skips the update if the trimmed origin field no longer equals query.
        if (viewModel.originQueryState.value.trim() == query) {
            viewModel.originPointState.value = newOriginPoint
            viewModel.computeRoute()
        }
    }
}
