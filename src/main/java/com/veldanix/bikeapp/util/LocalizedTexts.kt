/*
 * Picks a push's texts in the device language: from a map keyed "<language>_title" and
 * "<language>_body" (en, de, es, it, fr) it returns title and body of the device language when
 * both are there, else the English ones, or null when English lacks one of them too.
 */
package com.veldanix.bikeapp.util

import java.util.Locale

object LocalizedTexts {
    private const val DEFAULT_LANGUAGE = "en"

    fun resolveForDeviceLanguage(texts: Map<String, String?>): HashMap<String, String>? {
        for (language in listOf(Locale.getDefault().language, DEFAULT_LANGUAGE)) {
            val title = texts["${language}_title"]
            val body = texts["${language}_body"]
            if (title != null && body != null) {
                return hashMapOf("title" to title, "body" to body)
            }
        }
        return null
    }
}
