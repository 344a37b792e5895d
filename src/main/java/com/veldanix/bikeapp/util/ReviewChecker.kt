/*
 * Reports whether a stored review case is still active: both preference entries must exist and the
 * timestamp must be under 24 hours old, otherwise an expired pair is deleted and false is
 * returned.
 */
package com.veldanix.bikeapp.util

import androidx.preference.PreferenceManager
import com.veldanix.bikeapp.ui.MainApplication
import java.util.Date

fun isReviewActive(): Boolean {
    val caseId = PreferenceManager.getDefaultSharedPreferences(MainApplication.AppContextHolder.appContext()).getString("RSA_CASE_REVIEW_ID", null)
    val isoDate = PreferenceManager.getDefaultSharedPreferences(MainApplication.AppContextHolder.appContext()).getString("RSA_CASE_REVIEW_TIMESTAMP", null)
    if (caseId != null && isoDate != null) {
        val nowDate = Date()
        // calculate difference in hours
        val diff: Long = nowDate.time - DateUtils2.parseDate(isoDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")!!.time
        // Integer division truncates, so 23 h 59 min gives 23 and still counts as active; a
        // timestamp in the future gives a negative value and also counts.
        val hours: Long = diff / 1000 / 60 / 60
        return if (hours < 24) {
            true
        } else {
            // Both keys are removed synchronously, so the next call finds no case and returns
            // false without parsing.
            PreferenceManager.getDefaultSharedPreferences(MainApplication.AppContextHolder.appContext()).edit().remove("RSA_CASE_REVIEW_ID").commit()
            PreferenceManager.getDefaultSharedPreferences(MainApplication.AppContextHolder.appContext()).edit().remove("RSA_CASE_REVIEW_TIMESTAMP").commit()
            false
        }
    }
    return false
}
