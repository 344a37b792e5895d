/*
 * As a plain function object, the filter can be passed wherever a map-to-map function is expected.
 */
package com.brilabex.navi.managers.download

import com.brilabex.navi.managemaps.Country
import com.brilabex.navi.managemaps.progress

/**
 * Removes the "xk" country and, while "rs" is not downloaded, merges the size and progress
 * of "xk" into "rs".
 */
internal object CountriesFilter : (Map<String, Country>) -> Map<String, Country> {

    override fun invoke(countries: Map<String, Country>): Map<String, Country> {
        val rsCountry = countries["rs"]
        val xkCountry = countries["xk"]

        // Works on a copy, so the caller's map is never modified.
        val result = countries.toMutableMap()
        result.remove("xk")

        // If "rs" is already downloaded or absent, "xk" is simply dropped.
        if (rsCountry != null && !rsCountry.downloaded() && xkCountry != null) {
            // For example, "rs" size 100 and "xk" size 50 give a merged size of 150.
            val country = rsCountry.copy(size = rsCountry.size + xkCountry.size)
            country.progress = listOf(rsCountry, xkCountry).progress()
            result["rs"] = country
        }
        return result
    }
}
