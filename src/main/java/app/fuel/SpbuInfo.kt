/*
 * One nearby fuel station with its position, brand and distance text; withDistanceFormatted
 * returns a copy with new distance text.
 */
package app.fuel

data class SpbuInfo(
    val name: String,
    val distanceFormatted: String,
    val brand: String,
    val lat: Double,
    val lon: Double
) {
    fun withDistanceFormatted(formatted: String) = copy(distanceFormatted = formatted)
}
