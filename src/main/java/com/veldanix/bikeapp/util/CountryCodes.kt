/*
 * Turns the country a profile holds (an ISO alpha-2 or alpha-3 code, or an English country name) into its ISO
 * 3166-1 alpha-2 code; a country it does not recognise is returned unchanged.
 */
package com.veldanix.bikeapp.util

import java.util.Locale

object CountryCodes {
    fun toCountryCode(country: String): String {
        val trimmed = country.trim()
        if (trimmed.length == 2) return trimmed.uppercase(Locale.ROOT)
        // the sign-in profile's country is an ISO 3166-1 alpha-3 code (e.g. "AUT")
        Locale.getISOCountries().firstOrNull { runCatching { Locale("", it).isO3Country }.getOrNull().equals(trimmed, ignoreCase = true) }?.let { return it }
        return Locale.getISOCountries().firstOrNull { code ->
            Locale("", code).getDisplayCountry(Locale.ENGLISH).equals(trimmed, ignoreCase = true)
        } ?: trimmed
    }
}
