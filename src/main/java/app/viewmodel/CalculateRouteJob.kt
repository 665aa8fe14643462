/*
 * Computes a route between origin and destination, publishes a first result and opens the result
 * screen, then starts the station search in the background. The published CalculationResult has an
 * empty nearbySpbu list and isLoadingSpbu = true until LoadRoutesJob replaces that same instance.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.fuel.CalculationResult
import app.fuel.FuelModel
import app.fuel.GeoPoint2
import app.fuel.HistoryModel
import app.fuel.VehicleModel
import app.route.FindRouteSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hitung rute dan Cari SPBU
 */
internal class CalculateRouteJob(private val viewModel: FuelViewModel, private val origin: GeoPoint2, private val destination:GeoPoint2, private val history: HistoryModel, private val vehicle: VehicleModel, private val bbm: FuelModel) {
 suspend fun run(){
        val routeData = try {
            withContext(Dispatchers.IO) {
                FindRouteSuspend(origin, destination, viewModel.geocoder)
            }
        } catch (e: Exception) {
            // Any lookup failure becomes null, which leads to the two-point fallback and
            // isFallback = true below.
            null
        }

        // A null or empty point list becomes listOf(origin, destination), a straight two-point
        // line.
        val routePoints = routeData?.points?.takeIf { it.isNotEmpty() } ?: listOf(origin, destination)
        viewModel.routePointsState.value = routePoints

        val finalOrigin = history.origin.ifBlank { "Lokasi Asal" }
        val finalDest = history.destination.ifBlank { "Lokasi Tujuan" }

        val calcResult = CalculationResult(
            originName = finalOrigin,
            destinationName = finalDest,
            vehicleName = history.vehicleName,
            fuelType = history.fuelName,
            fuelEfficiency = vehicle.fuelEfficiency,
            pricePerLiter = bbm.pricePerLiter,
            distanceKm = history.distanceKm,
            totalLiters = history.totalLiters,
            totalCost = history.totalCost,
            routePoints = routePoints,
            nearbySpbu = emptyList(),
            isFallback = routeData?.isFallback ?: true,
            isLoadingSpbu = true
        )

        viewModel.calculationResultState.value = calcResult
        viewModel.navigateTo(SplashState.RESULT)

        // Launched, not awaited, so run returns once the result screen is shown; the handle is
        // kept in nearbyJob.
        viewModel.nearbyJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            LoadRoutesJob(viewModel, routePoints, calcResult).run()
        }
    }
}
