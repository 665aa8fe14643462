package app.trip

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.viewmodel.FuelViewModel

/** The stored trips, newest first. */
@Composable
fun HistoryScreen(viewModel: FuelViewModel) {
    Text("HISTORI")
}
