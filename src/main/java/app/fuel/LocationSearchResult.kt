/*
 * One place found by a location search; shortName prefers name, then the text before the first
 * comma in displayName, then the whole displayName.
 */
package app.fuel

data class LocationSearchResult(
    val displayName: String,
    val lat: Double,
    val lon: Double,
    val name: String
) {
    val shortName: String get() {
        if (name.isNotBlank()) return name
        return if (displayName.contains(",")) {
            displayName.substringBefore(",").trim()
        } else {
            displayName
        }
    }
}
