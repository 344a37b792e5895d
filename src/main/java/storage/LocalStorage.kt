/*
 * The app's small local key-value store. For announcements it reads the stored title and body of
 * an AnnouncementPrefs entry; null when none is stored.
 */
package storage

import android.content.Context
import com.veldanix.bikeapp.platform.AppLogger

class LocalStorage(private val context: Context, private val log: AppLogger? = null) {

    fun getAnnouncementTitle(prefs: AnnouncementPrefs): String? = read(prefs, KEY_TITLE)

    fun getAnnouncementBody(prefs: AnnouncementPrefs): String? = read(prefs, KEY_BODY)

    private fun read(prefs: AnnouncementPrefs, key: String): String? =
        context.getSharedPreferences(prefs.fileName, Context.MODE_PRIVATE).getString(key, null)

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"
    }
}
