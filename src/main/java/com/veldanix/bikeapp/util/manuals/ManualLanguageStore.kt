/*
 * Records which article and language pairs have been saved. Each pair is stored as an
 * "article:language" string in one string set in private shared preferences, reached through the
 * application context.
 */
package com.veldanix.bikeapp.util.manuals

import android.content.Context
import com.veldanix.bikeapp.ui.MainApplication

object ManualLanguageStore {

    private const val PREFS_NAME = "omSharedPref"
    private const val LANGUAGE_KEY = "language_key"

    // An exact stored entry yields true; otherwise true if any entry splits into the same article and language.
    fun hasLanguage(articleDescription: String, language: String): Boolean {
        val languages = "$articleDescription:$language"
        val prefs = MainApplication.AppContextHolder.appContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // With no stored set the result is false. Splitting "A:en" on the colon gives the parts
        // "A" and "en".
        return prefs.getStringSet(LANGUAGE_KEY, null)?.let { languageSet ->
            languageSet.contains(languages) || languageSet.any { l ->
                val parts = l.split(":")
                parts[0] == articleDescription && parts[1] == language
            }
        } ?: false
    }

    fun saveLanguage(articleDescription: String, language: String) {
        val languages = "$articleDescription:$language"
        val prefs = MainApplication.AppContextHolder.appContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The non-null default means this block always runs, so the first save creates the set. A
        // duplicate entry is skipped, and apply writes asynchronously.
        prefs.getStringSet(LANGUAGE_KEY, mutableSetOf())?.let {
            if (!it.contains(languages)) {
                // The set returned by SharedPreferences must not be modified in place
                val updated = it.toMutableSet()
                updated.add(languages)
                prefs.edit().putStringSet(LANGUAGE_KEY, updated).apply()
            }
        }
    }
}
