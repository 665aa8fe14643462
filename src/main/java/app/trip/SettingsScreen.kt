package app.trip

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.viewmodel.FuelViewModel

/** The settings menu: Kendaraan, BBM, Tentang TALVIVIK. */
@Composable
fun SettingsScreen(viewModel: FuelViewModel) {
    Text("SETTINGS")
}

/** The vehicles, with add, edit and delete. */
@Composable
fun VehicleListScreen(viewModel: FuelViewModel) {
    Text("VEHICLES")
}

/** The fuels, with add, edit and delete. */
@Composable
fun FuelListScreen(viewModel: FuelViewModel) {
    Text("FUELS")
}
