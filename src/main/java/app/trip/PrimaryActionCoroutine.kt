package app.trip

class PrimaryActionCoroutine(private val viewModel: TripCalculatorViewModel) {
  /**
   * Suspends until startCalculation returns; unlike the delayed variants, nothing follows it.
   */
  suspend fun run() {
      viewModel.startCalculation()
  }
}
