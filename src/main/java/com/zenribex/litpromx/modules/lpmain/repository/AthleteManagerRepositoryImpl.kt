/*
 * Wraps each AthleteManagerApiService call in getApiResponse on Dispatchers.IO, then turns the
 * result into a Boolean, raw JSON or a DataBundle for callers. Session, athlete, device, feed and
 * activity results are also written into the shared LPCache, so screens reading that cache see
 * whatever the most recent call stored. LPSessionManager.isKTMUser picks between the KTM and the
 * regular endpoints for sessions and the feed. The feed is paged: a call with a null pagination
 * key resets the cached feed, and calls with the returned key append to it. Two calls build
 * text/plain JSON bodies by hand: pre-auth URLs and in-app purchase logs, the latter throttled
 * through a persisted timestamp.
 */
package com.zenribex.litpromx.modules.lpmain.repository

import android.content.Intent
import android.net.Uri
import com.google.gson.JsonObject
import com.zenribex.litpromx.modules.lpmain.api.AthleteManagerApiService
import com.zenribex.litpromx.modules.lpmain.models.FeedAndActivityMetricsBundle
import com.zenribex.litpromx.modules.lpmain.models.SessionDeviceAndAthleteBundle
import com.zenribex.litpromx.modules.lpmain.response.SessionsAndDevicesResponse
import com.zenribex.litpromx.modules.lpmain.session.LPKeyValueData
import com.zenribex.litpromx.modules.lpmain.session.LPKeys
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.DataBundle
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import com.zenribex.litpromx.modules.lpmain.util.ShaOne
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import timber.log.Timber

/**
 * Holds no state of its own; cached data goes to LPCache and user and token state to
 * LPSessionManager.
 */
class AthleteManagerRepositoryImpl(
    private val athleteManagerApiService: AthleteManagerApiService
) : AthleteManagerRepository {

    /**
     * Returns true only when the body has a "message" field whose text contains "success" in any
     * letter case; a missing body, a missing field or any other text gives false.
     */
    override suspend fun linkAccountsUsingSharingKey(sharingKey: String): Boolean {

        getApiResponse(
            call = {
                athleteManagerApiService.linkAccountsUsingSharingKey(sharingKey)
            },
            context = Dispatchers.IO
        )
            .data?.let { data ->
                // Lets check data for success
                data.get("message")?.asString?.let { message ->
                    if (message.contains("success", true)) return true
                }
                return false
            }
        return false
    }

    /**
     * Uses the same success rule as linkAccountsUsingSharingKey, read from the "message" field.
     */
    override suspend fun unlinkAccounts(accountEmail: String): Boolean {
        getApiResponse(
            call = {
                athleteManagerApiService.unlinkAccounts(accountEmail)
            },
            context = Dispatchers.IO
        )
            .data?.let { data ->
                // Lets check data for success
                data.get("message")?.asString?.let { message ->
                    if (message.contains("success", true)) return true
                }
                return false
            }
        return false
    }

    override suspend fun getAccountFromTeammateSharingKey(sharingKey: String): JsonObject? =
        getApiResponse(
            call = {
                athleteManagerApiService.getAccountFromTeammateSharingKey(sharingKey)
            },
            context = Dispatchers.IO
        ).data

    /**
     * Gets the key from the addTeammateKeyForUser endpoint; returns null when the call has no body
     * or the body lacks "sharingKey".
     */
    override suspend fun getAthleteSharingKey(): String? =
        getApiResponse(call = {
            athleteManagerApiService.addTeammateKeyForUser()
        }, context = Dispatchers.IO).data?.get("sharingKey")?.asString

    /**
     * Never returns null: a failed call yields a new, empty JsonObject.
     */
    override suspend fun getAccountTeamSharingSettings(): JsonObject =
        getApiResponse(call = {
            athleteManagerApiService.getAccountTeamSharingSettings()
        }, context = Dispatchers.IO).data ?: JsonObject()

    /**
     * Unlike the link calls, success is read from the "status" field, again matched
     * case-insensitively against "success".
     */
    override suspend fun updateAccountTeamSettings(
        hotlapsPublic: String?,
        dailyTrackTimeEmail: String?
    ): Boolean {
        getApiResponse(
            call = {
                athleteManagerApiService.updateAccountTeamSettings(
                    hotlapsPublic,
                    dailyTrackTimeEmail
                )
            },
            context = Dispatchers.IO
        )
            .data?.let { data ->
                // Lets check data for success
                data.get("status")?.asString?.let { message ->
                    if (message.contains("success", true)) return true
                }
                return false
            }
        return false
    }

    /**
     * Returns the network bundle unchanged, so the caller inspects its data or errorResponse
     * itself.
     */
    override suspend fun createKTMAccountIfNeeded(deviceIEEE: String?) : DataBundle<Unit> {
        return getApiResponse(
            call = {
                athleteManagerApiService.getCreateKTMAccountIfNeeded(deviceIEEE)
            },
            context = Dispatchers.IO
        )
    }

    override suspend fun getSessionsDevicesAndAthletes(viewingEmail: String?): DataBundle<SessionDeviceAndAthleteBundle> {
        val finalBundle = DataBundle<SessionDeviceAndAthleteBundle>()

        // Both endpoints get the same second argument of 1; only the KTM check decides which one
        // is called.
        getApiResponse(
            call = {
                if (LPSessionManager.isKTMUser()) {
                    athleteManagerApiService.getKTMSessionsAndDevices(viewingEmail, 1)
                } else {
                    athleteManagerApiService.getSessionsAndDevices(viewingEmail, 1)
                }
            },
            context = Dispatchers.IO
        ).also { result ->
            result.errorResponse?.also { errorResponse ->

                // An "Unknown error" is treated as an empty result
                errorResponse.message?.also { errorMessage ->
                    if (errorMessage.contains("Unknown error")) {
                        // Putting an empty response in place of the error lets the block below
                        // run, so the caches are emptied and an empty bundle is returned instead
                        // of an error.
                        result.data = SessionsAndDevicesResponse(
                            sessions = listOf(),
                            sharingInfo = JsonObject()
                        )
                    }
                }
            }

            result.data?.also { response ->
                val sessions = response.toSessionList()
                val athletes = response.toAthleteList()
                val devices = response.toDeviceList(LPSessionManager.authEmail)

                // cache results
                if (viewingEmail != null) {
                    // Sessions are cached per viewed email; with a null viewingEmail they are not
                    // cached, but athletes and devices are still replaced.
                    LPCache.sessions[viewingEmail] = sessions
                }

                // Cleared before refilling so the cache mirrors only the latest response rather
                // than growing across calls.
                LPCache.athletes.clear()
                LPCache.athletes.addAll(athletes)
                LPCache.devices.clear()
                LPCache.devices.addAll(devices)

                finalBundle.data = SessionDeviceAndAthleteBundle(
                    unfilteredSessions = sessions, athletes = athletes, devices = devices
                )
            } ?: kotlin.run {
                // Reached only when there is no data, which means a failure other than "Unknown
                // error", since that case was given data above.
                result.errorResponse?.also { errorResponse ->
                    // "Unknown error" responses are not reported as errors
                    if (!errorResponse.message.contains("Unknown error")) {
                        finalBundle.errorResponse = result.errorResponse
                        finalBundle.errorState = true
                    }
                }
            }
        }

        return finalBundle
    }

    suspend fun getNotifications(
        fetchForDisplay: Boolean,
        jsonInstance: Json
    ): DataBundle<kotlinx.serialization.json.JsonObject> {
        // The response is printed to a string and re-parsed with the given Json instance, so
        // callers receive a kotlinx JsonObject.
        val finalBundle = DataBundle<kotlinx.serialization.json.JsonObject>()
        // markAsRead is sent as 1 when fetchForDisplay is true and 0 otherwise.
        getApiResponse(
            call = {
                athleteManagerApiService.getNotifications(
                    markAsRead = if (fetchForDisplay) 1 else 0
                )
            },
            context = Dispatchers.IO
        ).also { result ->
            result.data?.also { data ->
                finalBundle.data =
                    jsonInstance.parseToJsonElement(data.toString()).jsonObject
            } ?: kotlin.run {
                finalBundle.errorResponse = result.errorResponse
                finalBundle.errorState = true
            }
        }
        return finalBundle
    }

    override suspend fun getFeedAndActivityMetrics(paginationKey: String?): DataBundle<FeedAndActivityMetricsBundle> {

        // Get a network data bundle, set final bundle to be set with data meant
        // for the ui
        val finalDataBundle = DataBundle<FeedAndActivityMetricsBundle>()
        getApiResponse(
            call = {
                if (LPSessionManager.isKTMUser()) {
                    athleteManagerApiService.getKTMFeed(includeCrashes = "yes", paginationKey = paginationKey)
                } else {
                    athleteManagerApiService.getFeed(includeCrashes = "yes", paginationKey = paginationKey)
                }
            },
            context = Dispatchers.IO
        ).also { networkDataBundle ->
            networkDataBundle.data?.also { data ->
                val feed = data.toFeedList()
                val activityMetrics = data.createAthleteActivityMap()

                // A non-null key means a later page and is appended; null means the first page and
                // replaces the cache. For example, a first call returning 20 items leaves 20
                // cached, and a next call with its key returning 20 more leaves 40.
                if (paginationKey != null) {
                    // Updating feed list
                    LPCache.feed.addAll(feed)
                } else {
                    // Adding feed to cache
                    LPCache.feed.clear()
                    LPCache.feed.addAll(feed)
                }

                // Adding activity metrics to cache
                LPCache.athleteActivityMap.clear()
                // The activity map is replaced on every page, first or later, so it holds only the
                // latest response's metrics.
                LPCache.athleteActivityMap.putAll(activityMetrics)

                // Updating the lp jwt if we have it.
                if (LPSessionManager.isKTMUser().not()) {
                    // Only non-KTM users take a token from jwtStatus["refresh"]; when present, it
                    // replaces the stored LP JWT.
                    data.jwtStatus["refresh"]?.asString?.let {
                        LPSessionManager.setNewLpJwt(it)
                    }
                }

                // feedList is given LPCache.feed, which holds all pages loaded so far, not just
                // this page; loading counts as done once the server sends no pagination key.
                finalDataBundle.data = FeedAndActivityMetricsBundle(
                    feedList = LPCache.feed,
                    paginationKey = data.paginationKey,
                    isDoneLoading = data.paginationKey == null,
                    athleteActivityMap = activityMetrics
                )
            }

            // Copied whether or not data arrived, so a bundle with data may still carry an error,
            // and one without data may have neither.
            finalDataBundle.errorResponse = networkDataBundle.errorResponse

        }
        return finalDataBundle
    }

    suspend fun likeHotLapEntry(hotlapKey: String): Boolean {
        val networkDataBundle = getApiResponse(
            call = {
                athleteManagerApiService.likeHotLapEntry(
                    hotlapKey = hotlapKey
                )
            },
            context = Dispatchers.IO
        )

        // Success is judged only by the absence of an errorResponse; the response body is not
        // inspected.
        return if (networkDataBundle.errorResponse == null) {
            true
        } else {
            Timber.d("likeHotLapEntry failed: ${networkDataBundle.errorResponse}")
            false
        }
    }

    override suspend fun getBrowserIntentForLpUrl(url: String, preAuth: Boolean, email: String): DataBundle<Intent> {
        // The default intent opens the given URL directly and is kept if pre-auth is skipped,
        // fails or returns an empty URL.
        var intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (preAuth) { // if pre auth is required for the item
            // The secret is an HMAC-SHA1 of the email under a fixed key, sent together with the
            // URL and the app origin.
            val secret = ShaOne.hmacSha1(email, "HMAC_KEY_PLACEHOLDER")
            // we get pre auth url
            val requestJson = JSONObject()
                .put("secret", secret)
                .put("url", url)
                .put("appOrigin", LPConstants.appOriginString)
            val requestBody = requestJson.toString().toRequestBody("text/plain".toMediaTypeOrNull())

            getApiResponse(
                call = {
                    athleteManagerApiService.getPreAuthUrl(requestBody)
                },
                context = Dispatchers.IO
            ).also { networkData ->
                networkData.data?.also { response ->
                    if (response.response.asString.isNotEmpty()) {
                        // The intent is replaced only when the response field holds a non-empty
                        // URL.
                        intent = Intent(Intent.ACTION_VIEW, Uri.parse(response.response.asString))
                    }
                }
            }
        }
        // Always returns data and never an error, so callers can open the intent unconditionally.
        return DataBundle(
            data = intent
        )
    }

    /**
     * Failure logs are always posted; only success logs are limited to one per calendar day.
     */
    override suspend fun postIAPLog(log: Map<String, String>, isSuccessLog: Boolean) {

        val currentDateTime = System.currentTimeMillis();
        // limiting to one attempt per day
        if (isSuccessLog) {
            // The stored value is in seconds as an Int, hence the multiplication by 1000 before
            // the day comparison.
            val localDateTime = LPKeyValueData.getPersistedInt(
                LPSessionManager.appContext,
                LPKeys.BILLING_HELPER_LAST_SUCCESSFUL_RESPONSE_TIMESTAMP
            )

            // Null means no success log was ever recorded, so the post goes ahead.
            if (localDateTime != null) {
                // Mainly interested in the calendar day
                // exit if a success log was already sent on this day
                if (DateUtils.getCalendarDayFromTimestamp(localDateTime.toLong() * 1000)
                    ==
                    DateUtils.getCalendarDayFromTimestamp(currentDateTime)
                ) {
                    return
                }
            }

            // Stored before the request is sent, so a success log whose post then fails still
            // counts for that day. For example, 90,061,000 ms is stored as 90,061.
            LPKeyValueData.putLPValue(
                LPSessionManager.appContext,
                LPKeys.BILLING_HELPER_LAST_SUCCESSFUL_RESPONSE_TIMESTAMP,
                (currentDateTime / 1000 /* returning seconds, not ms*/).toInt()
            )
        }

        val requestJson = JSONObject()
        // The map is serialized to a JSON string and embedded as a string value, so "log" arrives
        // as escaped JSON text, not a nested object.
        val log = JSONObject(log).toString()
        requestJson.put("log", log) // log
        requestJson.put("app", LPConstants.appOriginString) // app(origin)
        requestJson.put("appV", LPConstants.versionInfoString) // appV (version info)


        val requestBody = requestJson.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        // The result is ignored; nothing tells the caller whether the log was accepted.
        getApiResponse(
            call = {
                athleteManagerApiService.apiPostIAPLog(requestBody)
            },
            context = Dispatchers.IO
        )

    }

}
