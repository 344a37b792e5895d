/*
 * Builds localized "Name (ISO3)" country labels for input fields and turns them back into
 * three-letter codes. Labels come from the platform's ISO countries, sorted with the default
 * locale's collator. A label is kept only when its code is in the raw country_codes list. Both
 * lists load lazily, once.
 */
package com.renletra.profile.utils

import android.content.Context
import android.util.Log
import com.renletra.profile.R
import java.text.Collator
import java.util.Locale
import java.util.MissingResourceException

internal class CountryUIHelper(context: Context) {
    private val allCountryCodes3: List<String> by lazy {
        listFromCSV(context, R.raw.country_codes)
    }

    val allCountryDisplayNames: List<String> by lazy {
        Locale.getISOCountries()
            .map { Locale("", it) }
            .filter { it.displayCountry.isNotEmpty() }
            .sortedWith { o1: Locale, o2: Locale ->
                Collator.getInstance(
                    Locale.getDefault()
                ).compare(o1.displayCountry, o2.displayCountry)
            }
            .mapNotNull { displayNameFromLocale(it) }
            .filter { allCountryCodes3.contains(countryCode3(it)).also { isDisplayed ->
                if (!isDisplayed) {
                    Log.w(CountryUIHelper::class.simpleName, "country $it cannot be displayed (no localized string found)")
                }
            }
        }
    }

    // Takes the text inside the last parentheses, e.g. "Austria (AUT)" -> "AUT"
    private fun countryCode3(displayName: String): String? =
        displayName.substringBeforeLast(")", "").substringAfterLast("(", "").let {
            // A missing ")" or "(" gives an empty string, so plain "Austria" returns null.
            if (it.isEmpty()) null else it
        }

    private fun displayNameFromLocale(locale: Locale): String? =
        try {
            "${locale.displayCountry} (${locale.isO3Country})"
        } catch (ex: MissingResourceException) {
            // isO3Country throws when no three-letter code exists; mapNotNull then drops that
            // country.
            null
        }

    fun countryCode3FromInputText(text: String): String? =
        if (text.isBlank()) {
            null
        } else {
            countryCode3(text)
        }

    /**
     * Scans the sorted labels in order and returns null when the code is not listed.
     */
    fun displayNameFromCountryCode3(countryCode3: String): String? =
        allCountryDisplayNames.find { countryCode3(it) == countryCode3 }

    /**
     * Null or empty input passes; any other text must match a listed label exactly.
     */
    fun isCountryInputValid(text: String?): Boolean =
        text.isNullOrEmpty() || allCountryDisplayNames.contains(text)
}
