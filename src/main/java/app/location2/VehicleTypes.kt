/*
 * Holds the fixed list of vehicle types and maps free-form input onto it, with typesWithOther
 * adding one extra trailing entry as a mutable ArrayList.
 */
package app.location2

import java.util.Locale

// --- Vehicle type helpers -------------------------------------------------
object VehicleTypes {
    val VEHICLE_TYPES: List<String> = listOf("Mobil", "Motor", "Pickup", "Truk", "Bus")
    val typesWithOther: ArrayList<String> = ArrayList(VEHICLE_TYPES + "Lainnya")

    fun isKnownVehicleType(type: String): Boolean {
        return VEHICLE_TYPES.any { it.equals(type.trim(), ignoreCase = true) }
    }

    fun normalizeVehicleType(rawType: String): String {
        val trimmed = rawType.trim()
        // Blank input defaults to "Mobil", and an exact case-insensitive match returns the list's
        // own spelling.
        if (trimmed.isBlank()) return "Mobil"
        val direct = VEHICLE_TYPES.firstOrNull { it.equals(trimmed, ignoreCase = true) }
        if (direct != null) return direct
        return when {
            // The substring checks run in this order, so "Motor Truck" yields "Motor"; unmatched
            // text is only capitalised, so "van" becomes "Van".
            trimmed.contains("motor", ignoreCase = true) -> "Motor"
            trimmed.contains("pickup", ignoreCase = true) || trimmed.contains("pick up", ignoreCase = true) -> "Pickup"
            trimmed.contains("truk", ignoreCase = true) || trimmed.contains("truck", ignoreCase = true) -> "Truk"
            trimmed.contains("bus", ignoreCase = true) -> "Bus"
            trimmed.equals("Mobil", ignoreCase = true) -> "Mobil"
            else -> trimmed.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
        }
    }
}
