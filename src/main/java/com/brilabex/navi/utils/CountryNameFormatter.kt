/*
 * Turns an ISO country code into a display name. It first looks for a string resource named after
 * the code, and otherwise falls back to the country names from java.util.Locale. One
 * application-wide instance holds the Context, and each call resolves the resource by name at
 * runtime.
 */
package com.brilabex.navi.utils

import android.content.Context

import com.brilabex.navi.di.utils.ForApplication

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CountryNameFormatter @Inject constructor(
    @ForApplication private val context: Context
) {

    companion object {
        private const val COUNTRY_NAME_RESOURCE_PREFIX = "country_"
    }

    /**
     * Generates country name from iso code. Does lookup in country name list first and if not found
     * generates country name from system Locale
     */
    fun createCountryNameFromIso(iso: String?): String? {
        if (iso == null) {
            return null
        }

        // resource names cannot contain hyphens, so replace them with underscores
        val formattedIso = iso.replace("-", "_")

        // try to find country name in country name list
        val countryResourceName = "$COUNTRY_NAME_RESOURCE_PREFIX${formattedIso}"
        // getIdentifier returns 0 when no such string exists; for example, "GB-SCT" looks up
        // country_GB_SCT.
        val countryId = context.applicationContext.resources.getIdentifier(countryResourceName, "string", context.applicationContext.packageName)

        // if not found create locale and compute country name
        return if (countryId != 0) {
            context.applicationContext.getString(countryId)
        } else {
            // country code should contain at most 2 characters, but sometimes does not
            val trimmedCountryCode = if (iso.length > 2) {
                // Keeps only the first two characters, so "GB-SCT" becomes "GB", a region code
                // that Locale can name.
                iso.substring(0, 2)
            } else {
                iso
            }
            Locale("", trimmedCountryCode).displayCountry
        }
    }
}
