/*
 * Builds localized "Name (code)" labels from the raw language_codes list and parses codes back out
 * of user input. The label list loads lazily once, drops codes the platform cannot name, and is
 * sorted with the default locale's collator.
 */
package com.renletra.profile.utils

import android.content.Context
import android.util.Log
import com.renletra.profile.R
import java.text.Collator
import java.util.Locale

internal class LanguageUIHelper(context: Context) {
    private val allLanguageCodes: List<String> by lazy {
        listFromCSV(context, R.raw.language_codes)
    }

    val allLanguageDisplayNames: List<String> by lazy {
        allLanguageCodes.mapNotNull { languageDisplayName(it) }.sortedWith { o1: String, o2: String ->
            Collator.getInstance(
                Locale.getDefault()
            ).compare(o1, o2)
        }
    }

    fun languageDisplayName(languageCode: String): String? =
        Locale(languageCode, "").let {
            // An unknown code gives an empty displayLanguage or the code itself, so it is logged and skipped.
            if (it.displayLanguage.isEmpty() || it.displayLanguage.equals(it.language, ignoreCase = true)) {
                Log.w(LanguageUIHelper::class.simpleName, "language $it cannot be displayed (no localized string found)")
                null
            } else {
                "${it.displayLanguage} (${languageCode})"
            }
        }

    // Takes the text inside the last parentheses, e.g. "German (de)" -> "de"
    private fun languageCode(displayName: String): String? =
        displayName.substringBeforeLast(")", "").substringAfterLast("(", "").let {
            // Plain "German" has no parentheses, so the result is empty and becomes null.
            if (it.isEmpty()) null else it
        }

    fun languageCodeFromInputText(text: String): String? =
        if (text.isBlank()) {
            null
        } else {
            languageCode(text)
        }

    /**
     * Null or empty passes; any other text must match a listed label exactly.
     */
    fun isLanguageInputValid(text: String?): Boolean =
        text.isNullOrEmpty() || allLanguageDisplayNames.contains(text)
}
