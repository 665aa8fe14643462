package app.trip

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.viewmodel.FuelViewModel

/** The calculated trip: map, TripSummaryCard and the stations along the route. */
@Composable
fun ResultScreen(viewModel: FuelViewModel) {
    Text("RESULT")
}
