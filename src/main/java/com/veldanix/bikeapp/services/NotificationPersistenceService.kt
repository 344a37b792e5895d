/*
 * Keeps the texts of a push's popup until the app shows it: storePopupTexts saves the title and
 * body in the preferences of its announcement, where the garage page reads them (a CUO firmware
 * push's, with the firmware version it announces, under CUO_UPDATE_PREFS; a rider push's under
 * RIDER_MONTHLY_PREFS), getCuoCompatibleValue gives that firmware version back, and onPopupShown
 * forgets the popup.
 */
package com.veldanix.bikeapp.services

import android.content.Context
import storage.AnnouncementPrefs

class NotificationPersistenceService(private val context: Context) {

    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun announcement(prefs: AnnouncementPrefs) = context.getSharedPreferences(prefs.fileName, Context.MODE_PRIVATE)

    fun storePopupTexts(texts: Map<String, String>, firmwareVersion: String? = null) {
        val shownBy = if (firmwareVersion != null) AnnouncementPrefs.CUO_UPDATE_PREFS else AnnouncementPrefs.RIDER_MONTHLY_PREFS
        announcement(shownBy).edit()
            .putString(KEY_TITLE, texts["title"])
            .putString(KEY_BODY, texts["body"])
            .apply()
        prefs.edit().putString(KEY_FIRMWARE, firmwareVersion).apply()
    }

    fun getCuoCompatibleValue(): String? = prefs.getString(KEY_FIRMWARE, null)

    fun onPopupShown() {
        AnnouncementPrefs.values().forEach { announcement(it).edit().remove(KEY_TITLE).remove(KEY_BODY).apply() }
        prefs.edit().remove(KEY_FIRMWARE).apply()
    }

    companion object {
        private const val PREFS = "notification_popup"
        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"
        private const val KEY_FIRMWARE = "firmwareVersion"
    }
}
