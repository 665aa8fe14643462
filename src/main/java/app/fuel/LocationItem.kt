/*
 * Adapts a location search result to a list row, titled by its short name and subtitled with the
 * rest of the address.
 */
package app.fuel

data class LocationItem(
    val searchResult: LocationSearchResult
) : ListItem() {
    override val title: String get() = searchResult.shortName
    override val subtitle: String get() {
        val shortName = searchResult.name
        // When displayName starts with name, the prefix is cut off and the commas become spaces,
        // so "Monas" and "Monas, Jakarta" give "  Jakarta" without trimming.
        return if (shortName.isNotBlank() && searchResult.displayName.startsWith(shortName, ignoreCase = true)) {
            searchResult.displayName.drop(shortName.length).replace(",", " ")
        } else if (searchResult.displayName.contains(",")) {
            // Fallback untuk mengambil sisa address
            searchResult.displayName.substringAfter(",", searchResult.displayName).trim()
        } else {
            ""
        }
    }
}
