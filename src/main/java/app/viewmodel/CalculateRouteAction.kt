/*
 * Runs one full fuel-cost calculation: resolves both endpoints, asks the route service for
 * distance, litres and cost, publishes a result, saves it to history and opens the result screen.
 * The result starts with no stations and a loading flag; a background job then searches stations
 * along the route and swaps in an updated copy.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.fuel.CalculationResult
import app.fuel.GeoPoint2
import app.fuel.LocationSearchResult
import app.fuel.VehicleModel
import app.fuel.FuelModel
import com.talvivik.app.data.local.entity.RiwayatEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

class CalculateRouteAction(
    private val viewModel: FuelViewModel,
    private val originName: String,
    private val originCoords: GeoPoint2?,
    private val candidates: List<LocationSearchResult>,
    private val destinationName: String,
    private val destinationCoords: GeoPoint2?,
    private val vehicle: VehicleModel,
    private val fuel: FuelModel
) {
    suspend operator fun invoke() {
        // Both ends search the same candidate list; the boolean marks which side is being
        // resolved.
        val originPoint = viewModel.resolvePoint(originName, originCoords, true, candidates)
        val destinationPoint = viewModel.resolvePoint(destinationName, destinationCoords, false, candidates)
        viewModel.originPointState.value = originPoint
        viewModel.destinationPointState.value = destinationPoint

        val route = viewModel.routeService.calculate(
            origin = originPoint,
            destination = destinationPoint,
            fuelEfficiencyKmPerLiter = vehicle.fuelEfficiency,
            fuelPricePerLiter = fuel.pricePerLiter
        )
        viewModel.routePointsState.value = route.routePoints

        // Blank names are replaced by fixed place names, and the same values go into both the
        // result and the history row, so they match.
        val finalOrigin = originName.ifBlank { "Samarinda (Polnes)" }
        val finalDestination = destinationName.ifBlank { "Balikpapan" }
        val result = CalculationResult(
            originName = finalOrigin,
            destinationName = finalDestination,
            vehicleName = vehicle.name,
            fuelType = fuel.name,
            fuelEfficiency = vehicle.fuelEfficiency,
            pricePerLiter = fuel.pricePerLiter,
            distanceKm = route.distanceKm,
            totalLiters = route.totalLiters,
            totalCost = route.totalCost,
            routePoints = route.routePoints,
            nearbySpbu = emptyList(),
            isFallback = route.isFallback,
            isLoadingSpbu = true
        )
        viewModel.calculationResultState.value = result

        // Every calculation inserts a new row under a random UUID; a thrown insert stops here,
        // before navigation and the station search.
        viewModel.historyDao.insertRiwayat(
            RiwayatEntity(
                id = UUID.randomUUID().toString(),
                lokasiAsal = finalOrigin,
                lokasiTujuan = finalDestination,
                jarakKm = route.distanceKm.toDouble(),
                totalBiaya = route.totalCost.toDouble(),
                timestamp = System.currentTimeMillis(),
                totalLiter = route.totalLiters.toDouble(),
                namaKendaraan = vehicle.name,
                namaBbm = fuel.name,
                originLat = originPoint.lat,
                originLng = originPoint.lon,
                destLat = destinationPoint.lat,
                destLng = destinationPoint.lon
            )
        )
        viewModel.navigateTo(SplashState.RESULT)
        // The job is kept in nearbyJob, and it receives this exact result instance, which the
        // search compares by identity to drop stale updates.
        viewModel.nearbyJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            FetchSuggestionsAction(viewModel, route, result).invoke()
        }
    }
}
