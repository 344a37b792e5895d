/*
 * Holds the optional parts of a postal address, each defaulting to null so any subset can be set;
 * its string form reports which parts are present but never their text.
 */
package com.pelverix.navigation.common.place

import androidx.annotation.Keep

@Keep
data class Address(
    val full: String? = null,
    val city: String? = null,
    val country: String? = null,
    val countryIso: String? = null,
    val zip: String? = null,
    val houseNumber: String? = null,
    val street: String? = null,
) {
    /**
     * Lists only the names of the fields that are set, never their values
     */
    override fun toString(): String {
        // Each name maps to whether its field is non-null, and mapOf keeps declaration order, so
        // setting only city and zip gives "Address(city, zip)".
        val parts = mapOf(
            "full" to (full != null),
            "city" to (city != null),
            "country" to (country != null),
            "countryIso" to (countryIso != null),
            "zip" to (zip != null),
            "houseNumber" to (houseNumber != null),
            "street" to (street != null),
        ).filterValues { it }.keys.joinToString()
        return "Address($parts)"
    }
}
