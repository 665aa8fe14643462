/*
 * Starts the calculation first, then navigates after a fixed 50 ms delay.
 */
package app.trip

import app.viewmodel.FuelViewModel
import kotlinx.coroutines.delay

class DelayedNavigateCoroutine(private val viewModel: FuelViewModel, private val navigator: Navigator) {
  suspend fun run() {
      viewModel.startCalculation()
      delay(50)
      navigator.navigate()
  }
}
