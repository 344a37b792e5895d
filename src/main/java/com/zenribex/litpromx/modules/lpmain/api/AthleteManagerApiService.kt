/*
 * Declares the suspend HTTP calls for account-level data: session and device lists, activity
 * feeds, team sharing and teammate linking, notifications, hot-lap likes, pre-auth links and
 * purchase logs. Retrofit generates the implementation from the annotations, and every path is
 * relative to the client's base URL. JSON results here are Gson JsonObject, so this interface
 * needs a Gson-capable converter.
 */
package com.zenribex.litpromx.modules.lpmain.api

import com.google.gson.JsonObject
import com.zenribex.litpromx.modules.lpmain.response.FeedAndActivityMetricsResponse
import com.zenribex.litpromx.modules.lpmain.response.PreAuthUrlResponse
import com.zenribex.litpromx.modules.lpmain.response.SessionsAndDevicesResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * With nullable return types, an empty body such as a 204 reaches the caller as null, but a
 * failing status still throws.
 */
interface AthleteManagerApiService {
    /**
     * A null viewingEmail drops the viewingAccount parameter, and appCalculatesStats is sent as
     * the text true or false.
     */
    @GET("apiGetSessionsV2.php") // Relative path
    suspend fun getSessionsAndDevices(
        @Query("viewingAccount") viewingEmail: String?,
        @Query("showHidden") showHidden: Int,
        @Query("appCalculatesStats") appCalculatesStats: Boolean = true
    ): SessionsAndDevicesResponse?

    @GET("KTMSDKv1/apiGetKTMAccountFeedV3.php") // Relative path
    suspend fun getKTMFeed(
        @Query("includeCrashes") includeCrashes: String,
        @Query("ExclusiveStartKey") paginationKey: String?
    ): FeedAndActivityMetricsResponse?

    @GET("s10/KTMSDKv1/apiGetKTMSessionsV2.php") // Relative path
    suspend fun getKTMSessionsAndDevices(
        @Query("viewingAccount") viewingEmail: String?,
        @Query("showHidden") showHidden: Int = 1,
        @Query("appCalculatesStats") appCalculatesStats: Boolean = true
    ): SessionsAndDevicesResponse?

    @Headers("Content-Type: application/json")
    @POST("s10/sdk/apiPost3PSO.php") // Relative path
    suspend fun getPreAuthUrl(@Body jsonData: RequestBody): PreAuthUrlResponse?

    @GET("sdk/apiGetAccountTeamSharingSettings.php") // Relative path
    suspend fun getAccountTeamSharingSettings(): JsonObject

    /**
     * Shares its path with getAccountTeamSharingSettings, so a non-null flag is what makes this an
     * update. With both flags left null, the request carries no parameters and matches the plain
     * read.
     */
    @GET("sdk/apiGetAccountTeamSharingSettings.php") // Relative path
    suspend fun updateAccountTeamSettings(
        @Query("setHotLapsPublic") setHotLapsPublic: String? = null,
        @Query("setDailyTrackTimeEmail") setDailyTrackTimeEmail: String? = null
    ): JsonObject
    
    @GET("s10/sdk/apiGetAppNotifications.php") // Relative path
    suspend fun getNotifications(@Query("markAsRead") markAsRead: Int): JsonObject

    @GET("sdk/apiGetAddTeammateKeyForUser.php") // Relative path
    suspend fun addTeammateKeyForUser(): JsonObject

    @GET("sdk/apiGetLinkAccountsUsingSharingKey.php") // Relative path
    suspend fun linkAccountsUsingSharingKey(@Query("sharingKey") sharingKey: String): JsonObject

    @GET("sdk/apiGetUnlinkAccounts.php") // Relative path
    suspend fun unlinkAccounts(@Query("withAccount") withAccount: String): JsonObject

    @GET("sdk/apiGetAccountFromTeammateSharingKey.php") // Relative path
    suspend fun getAccountFromTeammateSharingKey(@Query("sharingKey") sharingKey: String): JsonObject

    @GET("s10/sdk/apiGetLikeHotLapEntry.php") // Relative path
    suspend fun likeHotLapEntry(@Query("hotlapKey") hotlapKey: String): JsonObject

    @GET("s10/KTMSDKv1/apiGetCreateKTMAccountIfNeeded.php") // Relative path
    suspend fun getCreateKTMAccountIfNeeded(@Query("deviceIEEE") deviceIEEE: String?)

    /**
     * forceJWTRefresh defaults to null and is sent only when a caller sets it, and a null
     * paginationKey omits ExclusiveStartKey.
     */
    @GET("apiGetAccountFeedV2.php") // Relative path
    suspend fun getFeed(
        @Query("includeCrashes") includeCrashes: String,
        @Query("ExclusiveStartKey") paginationKey: String?,
        @Query("forceJWTRefresh") forceJWTRefresh: Boolean? = null
    ): FeedAndActivityMetricsResponse?

    @Headers("Content-Type: application/json")
    @POST("sdk/apiPostIAPLog.php") // Relative path
    suspend fun apiPostIAPLog(@Body jsonData: RequestBody): JsonObject?
}
