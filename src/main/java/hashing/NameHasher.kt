package hashing

import com.talvivik.app.R

/**
 * Maps a fuel name to its logo drawable, in the order HargaBbmDto.toFuelModel uses: TURBO is
 * checked before PERTAMAX, and every name without SOLAR or DEX gets the PERTAMAX logo.
 */
object NameHasher {
    fun iconRes(name: String): Int {
        val upperName = name.uppercase().trim()
        return when {
            upperName.contains("PERTALITE") -> R.drawable.logo_pertalite
            upperName.contains("TURBO") -> R.drawable.logo_turbo
            upperName.contains("PERTAMAX") || (!upperName.contains("SOLAR") && !upperName.contains("DEX")) -> R.drawable.logo_pertamax
            else -> R.drawable.logo_biosolar
        }
    }
}
