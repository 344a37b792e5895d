/*
 * Declares suspend operations for account, team-sharing and feed data, so every call must run
 * inside a coroutine or another suspend function. Some results come wrapped in DataBundle, some as
 * nullable bundles, and others as a bare Boolean, String or Gson JsonObject, so callers must
 * handle each return shape separately.
 */
package com.zenribex.litpromx.modules.lpmain.repository

import android.content.Intent

import com.google.gson.JsonObject
import com.zenribex.litpromx.modules.lpmain.models.FeedAndActivityMetricsBundle
import com.zenribex.litpromx.modules.lpmain.models.SessionDeviceAndAthleteBundle
import com.zenribex.litpromx.modules.lpmain.util.DataBundle

interface AthleteManagerRepository {
    suspend fun getFeedAndActivityMetrics(paginationKey: String?): DataBundle<FeedAndActivityMetricsBundle>
    /**
     * Here the bundle's payload type is itself nullable, unlike the feed metrics bundle above.
     */
    suspend fun getSessionsDevicesAndAthletes(viewingEmail: String?) : DataBundle<SessionDeviceAndAthleteBundle>
    suspend fun getAthleteSharingKey(): String?
    suspend fun updateAccountTeamSettings(hotlapsPublic: String?, dailyTrackTimeEmail: String?) : Boolean
    suspend fun createKTMAccountIfNeeded(deviceIEEE: String?) : DataBundle<Unit>?
    suspend fun getAccountFromTeammateSharingKey(sharingKey: String) : JsonObject?
    suspend fun getAccountTeamSharingSettings() : JsonObject
    suspend fun linkAccountsUsingSharingKey(sharingKey: String) : Boolean
    suspend fun getBrowserIntentForLpUrl(url: String, preAuth: Boolean, email: String): DataBundle<Intent>?
    suspend fun unlinkAccounts(accountEmail: String): Boolean
    suspend fun postIAPLog(log: Map<String, String>, isSuccessLog: Boolean)
}
