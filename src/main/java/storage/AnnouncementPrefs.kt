/*
 * The announcements the app keeps until the garage shows them: each names the preferences file
 * its title and body are stored in.
 */
package storage

enum class AnnouncementPrefs(val fileName: String) {
    CUO_UPDATE_PREFS("cuo_update_announcement"),
    RIDER_MONTHLY_PREFS("rider_monthly_announcement"),
}
