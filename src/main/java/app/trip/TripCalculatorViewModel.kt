package app.trip

// The Delayed*/PrimaryActionCoroutine classes name these two. Nothing in the app implements or
// launches them: the calculate button goes through FuelViewModel.calculateRoute, which opens the
// result itself.

fun interface TripCalculatorViewModel {
    fun startCalculation()
}

fun interface Navigator {
    fun navigate()
}
