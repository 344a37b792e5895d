/*
 * Keeps the texts of a push's popup until the app shows it: storePopupTexts saves the title and
 * body (and the firmware version a CUO firmware push announces) in the app's preferences,
 * getCuoCompatibleValue gives that firmware version back, and onPopupShown forgets the popup.
 */
package com.veldanix.bikeapp.services

import android.content.Context

class NotificationPersistenceService(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun storePopupTexts(texts: Map<String, String>, firmwareVersion: String? = null) {
        prefs.edit()
            .putString(KEY_TITLE, texts["title"])
            .putString(KEY_BODY, texts["body"])
            .putString(KEY_FIRMWARE, firmwareVersion)
            .apply()
    }

    fun getCuoCompatibleValue(): String? = prefs.getString(KEY_FIRMWARE, null)

    fun onPopupShown() {
        prefs.edit().remove(KEY_TITLE).remove(KEY_BODY).remove(KEY_FIRMWARE).apply()
    }

    companion object {
        private const val PREFS = "notification_popup"
        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"
        private const val KEY_FIRMWARE = "firmwareVersion"
    }
}
