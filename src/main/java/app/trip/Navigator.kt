package app.trip

/**
 * What the Delayed* coroutines call after starting a calculation. Nothing in the app launches
 * them: the calculate button goes through FuelViewModel.calculateRoute, which opens the result
 * itself.
 */
fun interface Navigator {
    fun navigate()
}
