/*
 * Only starts the view model's calculation, with no delay or navigation.
 */
package app.trip

import app.viewmodel.FuelViewModel
class PrimaryActionCoroutine(private val viewModel: FuelViewModel) {
  suspend fun run() {
      viewModel.startCalculation()
  }
}
