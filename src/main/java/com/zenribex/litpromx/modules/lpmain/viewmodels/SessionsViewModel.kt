/*
 * Holds the state behind a rider's sessions screen: the cached session list for one viewed
 * account, the track, date and sync filters applied to it, and the summary numbers and leaderboard
 * data derived from the filtered set. Sessions come from LPCache, keyed by viewingAccountEmail, or
 * from the athlete-manager repository, which is followed by a re-read of the cache. Every path
 * then runs computeFilteredSessions and publishes both the full and the filtered lists.
 * viewingAccountEmail must be set, for example by setFromInstanceState, before any method that
 * reads the cache. postSmartSummaryRequest first computes local stats and then asks the sessions
 * repository for a summary, and each step signals its result through a LiveEvent.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.hadilq.liveevent.LiveEvent
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.LPAccessory
import com.zenribex.litpromx.modules.lpmain.models.Session
import com.zenribex.litpromx.modules.lpmain.models.SimplifiedRouteData
import com.zenribex.litpromx.modules.lpmain.models.SmartSessionStats
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.repository.AthleteManagerRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.repository.FeedRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.repository.SessionsRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.MapSnapshotter
import com.zenribex.litpromx.modules.lpmain.util.MessageType
import com.zenribex.litpromx.modules.lpmain.util.Response
import com.zenribex.litpromx.modules.lpmain.util.Rounding
import com.zenribex.litpromx.modules.lpmain.util.SessionUtils
import com.zenribex.litpromx.modules.lpmain.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import kotlin.math.max

class SessionsViewModel(
    private val sessionsRepository: SessionsRepositoryImpl,
    private val athleteManagerRepository: AthleteManagerRepositoryImpl,
    private val feedRepository: FeedRepositoryImpl,
): BaseViewModel() {

    /**
     * Holds the sessions left after the track, date, sync and hidden-status filters; allSessions
     * holds the same cache entry unfiltered.
     */
    val filteredSessions: LiveData<List<Session>> = MutableLiveData()

    val allSessions: LiveData<List<Session>> = MutableLiveData()

    /**
     * "%" means no filter here, and a null value is read as "%" by computeFilteredSessions.
     */
    val trackFilterQuery: LiveData<String> = MutableLiveData()

    val dateFilterQuery: LiveData<String> = MutableLiveData()

    val smartSessionStatsReadyLD: LiveEvent<Unit> = LiveEvent()

    val smartSummaryReadyLD: LiveEvent<Unit> = LiveEvent()

    val removeSyncFilterLD: LiveEvent<Unit> = LiveEvent()

    val teamSettingsUpdatedLD: LiveEvent<Unit> = LiveEvent()

    val message : LiveData<Response?> = MutableLiveData()

    var trackNameListUnique: List<String> = emptyList()

    /**
     * Maps each displayed day string to a start time in seconds; searchDates fills it in insertion
     * order before posting showDateOptions.
     */
    var dateMap: MutableMap<String, Int> = mutableMapOf()

    val showTrackNameOptions: LiveEvent<Unit> = LiveEvent()

    val showDateOptions: LiveEvent<Unit> = LiveEvent()

    val displayNameLD: LiveData<String> = MutableLiveData()

    val displaySeatTimeLD: LiveData<String> = MutableLiveData()

    val displaySeatTimePercentageLD: LiveData<String> = MutableLiveData()

    val displayWeekTimeLD: LiveData<String> = MutableLiveData()

    val helpClickedLD: LiveEvent<Unit> = LiveEvent()

    val editFilterClickedLD: LiveEvent<Unit> = LiveEvent()

    val leaderBoardClickedLD: LiveEvent<Unit> = LiveEvent()

    val requestTwelveWeekSeatDialogLD: LiveEvent<Unit> = LiveEvent()

    val showNoFilterLD: LiveEvent<Unit> = LiveEvent()

    val fastLapXYPoints: LiveData<List<XYCoord>> = MutableLiveData()


    /**
     * Stays null until a smart summary response has been parsed.
     */
    var ktmUserIds: List<String>? = null

    /**
     * Replaced with a zeroed instance on each postSmartSummaryRequest call, and only complete once
     * smartSessionStatsReadyLD fires.
     */
    lateinit var smartSessionStats: SmartSessionStats

    lateinit var viewingAccountEmail: String

    /**
     * Assigned before smartSummaryReadyLD is posted, so observers of that event can read it.
     */
    lateinit var summaryMetadata: JsonObject

    var hasProRing: Boolean? = null

    var hasProStatusThumb: Boolean? = null

    /**
     * Only ever set to true here, never reset, so it remembers any auto-track session seen in an
     * earlier summary pass.
     */
    private var hasAutoTrackLaps = false

    private var numUniqueFilteredTracks = 0

    /**
     * When non-null it is passed to SessionUtils.filterSessions, it makes filterType "Sync", and
     * it alone counts as an active filter for the leaderboard.
     */
    var metadataFileSyncFilter: String? = null

    var refreshCausedByFilter: Boolean = false

    var clearingFilters : Boolean = false

    var firstName: String? = null

    var lastName: String? = null

    var layoutManager: Parcelable? = null

    var selectedItemPos: Int? = null

    var showingHiddenSessions: Boolean = false

    var trackNameForLeaderboard: String? = null

    /**
     * Filters in two stages: SessionUtils.filterSessions applies the date, track and sync filters,
     * and getSessionsByHiddenStatus then applies showingHiddenSessions unless the caller asks to
     * skip that stage.
     */
    internal fun computeFilteredSessions(
        allSessions: List<Session>,
        skipHiddenSessionFiltering: Boolean = false): List<Session> {

        val startTimeFilterQuery = trackFilterQuery.value ?: "%"

        val dateFilterQuery = dateFilterQuery.value ?: "%"

        var filteredList = SessionUtils.filterSessions(allSessions, dateFilterQuery, startTimeFilterQuery, metadataFileSyncFilter)

        if (skipHiddenSessionFiltering) {
            return filteredList
        }

        filteredList = SessionUtils.getSessionsByHiddenStatus(filteredList, showingHiddenSessions)

        return filteredList

    }

    // Collects the partner ids of leaderboard entries listed under the anonymous alias.
    private fun filterKTMUserIds(leaderboard: JsonArray) : List<String> {

        val ids = mutableListOf<String>()

        for (entry in leaderboard) {

            val entryMap = entry.jsonObject

            if ("entry" == entryMap["type"]?.jsonPrimitive?.contentOrNull) {

                val partnerId = entryMap["partnerId"]?.jsonPrimitive?.contentOrNull

                if (partnerId != null && "ANONYMOUS K." == entryMap["alias"]?.jsonPrimitive?.contentOrNull) {

                    ids.add(partnerId)

                }
            }
        }

        return ids

    }

    /**
     * Chooses the data source. A forced refresh shows the cached list at once and then fetches
     * from the API. Without a refresh the cache is used when it has an entry for the account, and
     * the API is used only on a cache miss.
     */
    private fun getSessions(refreshSessionsFromApi: Boolean) {

        // Copies the property into a local once, so both calls in the refresh branch use the same
        // account.
        val viewingAccountEmail = this.viewingAccountEmail

        if (refreshSessionsFromApi) {

            getSessionsFromCache(viewingAccountEmail)

            getSessionsFromApi(viewingAccountEmail)

        } else if(LPCache.sessions[viewingAccountEmail] != null) {

            getSessionsFromCache(viewingAccountEmail)

        } else {

            getSessionsFromApi(viewingAccountEmail)

        }

    }

    /**
     * Once the fetch returns data, the list is re-read from the cache. That re-read uses the
     * current viewingAccountEmail property as its default argument, not the email the fetch was
     * started with. An error response becomes a UI message instead.
     */
    private fun getSessionsFromApi (viewingAccountEmailParam: String) {

        viewModelScope.launch {

            val sessionsFetchBundle =
                athleteManagerRepository.getSessionsDevicesAndAthletes(viewingAccountEmailParam)

            withContext(Dispatchers.Main) {

                sessionsFetchBundle.data?.let {

                    getSessionsFromCache()

                }

                sessionsFetchBundle.errorResponse?.let { errorResponse ->

                    setMessage(errorResponse)

                }

            }

        }

    }

    /**
     * A missing cache entry gives an empty list, so observers get empty lists rather than nothing.
     */
    private fun getSessionsFromCache(
        viewingAccountEmailParam: String = viewingAccountEmail,
    ) {

        Timber.d("NZN_DEBUG sess_nav: SESSION VIEWMODEL $viewingAccountEmailParam")

        val cachedSessions =  LPCache.sessions[viewingAccountEmailParam] ?: listOf()

        val filteredSessions = computeFilteredSessions(cachedSessions)

        setUnfilteredSessions(cachedSessions)

        setFilteredSessions(filteredSessions)

    }

    private fun setFastLapXYPoints(xyPoints: List<XYCoord>) {

        fastLapXYPoints.set(xyPoints)

    }

    /**
     * The label offers the opposite of the current mode: while hidden sessions are shown the list
     * gets the hide text, otherwise the show text.
     */
    fun addHideOrShowHiddenSessions(list: ArrayList<String>) {

        val stringRes = if (showingHiddenSessions) R.string.hide_hidden_sessions else R.string.show_hidden_sessions

        list.add(LPSessionManager.appContext.getString(stringRes))

    }

    /**
     * Both settings are passed through as given. A false result from the repository is turned into
     * an exception, so failures and thrown errors share one catch path that runs errorCallback and
     * shows a retry dialog.
     */
    fun changeTeamSetting(
        setHotLapsPublic: String?,
        setDailyEmail: String?,
        successCallback: () -> Unit = {},
        errorCallback: () -> Unit = {},
    ) {

        viewModelScope.launch {

            try {

                val updated = athleteManagerRepository.updateAccountTeamSettings(setHotLapsPublic, setDailyEmail)

                if (!updated) {

                    throw Exception("Failed to update team settings")

                }

                // Posted before successCallback runs.
                teamSettingsUpdatedLD.postValue(Unit)

                successCallback()

            } catch (e: Exception) {

                errorCallback()

                val title = LPSessionManager.appContext.getString(R.string.something_went_wrong)

                val body = LPSessionManager.appContext.getString(R.string.please_try_again)

                setMessage(
                    Response(
                        body,
                        UIComponentType.Dialog,
                        MessageType.Error,
                        title
                    )
                )

            }

        }

    }

    /**
     * A null URL returns without starting a coroutine. Route data that is missing or has no
     * coordinates leaves fastLapXYPoints unchanged. Otherwise the route bounds are projected onto
     * a view of the given size, and the coordinates are mapped into XY points for that snapshot.
     */
    fun getRouteCoordsFromSimplifiedRouteUrl(simplifiedRouteURL: String?, viewWidth: Int, viewHeight: Int) {

        if (simplifiedRouteURL == null) return

        viewModelScope.launch {

            val routeData: SimplifiedRouteData? = feedRepository.getSimplifiedRouteData(simplifiedRouteURL).data

            if (routeData != null && routeData.coordinatesList.isNotEmpty()) {

                val mapSnapshot = MapSnapshotter.getMapSnapshotData(
                    routeData.geographicBounds,
                    viewWidth.toDouble(),
                    viewHeight.toDouble(),
                    "null",
                    0L,
                    "null"
                )

                val routePoints = MapSnapshotter.getRoutePointsForCoord(routeData.coordinatesList, mapSnapshot)

                setFastLapXYPoints(routePoints)

            }

        }

    }

    /**
     * Returns true only when the filtered list is non-empty and every session's deviceUDID passes
     * LPAccessory.isDeviceDemoDataType. One non-demo session or an empty list gives false.
     */
    fun isDemoAccountModeLeaderboardCheck() : Boolean {

        val cachedSessions =  LPCache.sessions[viewingAccountEmail] ?: listOf()

        val filteredSessions = computeFilteredSessions(cachedSessions)

        if(filteredSessions.isEmpty()) {

            return false

        } else {

            for (session in filteredSessions) {

                if (!LPAccessory.isDeviceDemoDataType(session.deviceUDID)) {

                    return false

                }

            }
        }

        return true

    }

    /**
     * The repository returns the account's updated full list. Filtering skips the hidden stage and
     * then, when hidden sessions are not shown, drops every session whose isHidden is true. While
     * they are shown, all sessions that matched the other filters are kept.
     */
    fun hideOrUnhideSession (
        session: Session,
        hideSession: Boolean
    ) {

        viewModelScope.launch {

            val sessionFetchBundle = sessionsRepository.hideOrUnhideSession(
                session,
                hideSession,
                viewingAccountEmail
            )

            withContext(Dispatchers.Main) {

                sessionFetchBundle.data?.let {

                    var filteredSessions = computeFilteredSessions(
                        allSessions = it,
                        skipHiddenSessionFiltering = true
                    )

                    if(!showingHiddenSessions) {

                        filteredSessions = filteredSessions.filter {

                            !it.isHidden
                        }
                    }

                    setUnfilteredSessions(it)

                    setFilteredSessions(filteredSessions)

                }

                sessionFetchBundle.errorResponse?.let { errorResponse ->

                    setMessage(errorResponse)

                }

            }

        }

    }

    /**
     * Sync takes priority over the other filters. Both a track and a date give "Day", a track
     * alone gives "Track", and a date alone or no filter gives an empty string.
     */
    val filterType : String
        get() {

            return if (metadataFileSyncFilter != null) {
                "Sync"
            } else if (trackFilterQuery.value != "%" && dateFilterQuery.value != "%") {
                "Day"
            } else if (trackFilterQuery.value != "%") {
                "Track"
            } else {
                ""
            }
        }

    /**
     * True only when at least one filter is active, no filtered session has autoTrackConfigType,
     * and the filtered sessions share exactly one trackName. Example: two sessions at the same
     * track under a date filter give true. A null or empty filtered list gives a set size other
     * than 1, so the result is false.
     */
    val makeLeaderboardAvailable : Boolean
        get() {

            return if ((trackFilterQuery.value != "%" || dateFilterQuery.value != "%" || metadataFileSyncFilter != null)
                && filteredSessions.value?.firstOrNull { it.autoTrackConfigType } == null
                && filteredSessions.value?.map { it.trackName }?.toSet()?.size == 1
            ) {
                true
            } else {
                false
            }
        }

    /**
     * Lets callers read the lateinit email without the exception thrown for an uninitialized
     * property.
     */
    val safeViewingAccountEmail : String?
        get() {
            return if (::viewingAccountEmail.isInitialized) {
                viewingAccountEmail
            } else {
                null
            }
        }

    fun onClickEditFilter() {

        editFilterClickedLD.postValue(Unit)

    }

    fun onClickHelpArea() {

        helpClickedLD.postValue(Unit)

    }

    fun onClickLeaderBoard() {

        leaderBoardClickedLD.postValue(Unit)

    }

    fun postDisplayName(displayName: String) {

        displayNameLD.postValue(displayName)

    }

    /**
     * Builds summary stats from the cached sessions and posts smartSessionStatsReadyLD. It then
     * sends the filtered metadata paths to the server and posts smartSummaryReadyLD when a summary
     * comes back. Nothing happens if the account has no cache entry.
     */
    fun  postSmartSummaryRequest() {

        val filterType = filterType

        val filteredPaths: MutableList<String> = mutableListOf()

        val filteredTracks: MutableList<String> = mutableListOf()

        val filteredDays: MutableList<String> = mutableListOf()

        // Returning here leaves the previous smartSessionStats untouched, because the reset comes
        // after this line.
        val cachedSessions = LPCache.sessions[viewingAccountEmail] ?: return

        val filteredSessions: List<Session> = computeFilteredSessions(cachedSessions)

        smartSessionStats = SmartSessionStats(0, 0, 0F, 0F,0F)

        filteredSessions.forEach { session: Session ->

            filteredPaths.add(session.metadataFile)

            // Lists are used with contains checks to keep first-seen order while dropping
            // duplicates.
            if (!filteredTracks.contains(session.trackName)) {

                filteredTracks.add(session.trackName)

            }

            val dayString = DateUtils.convertSecondsSinceEpochToDateStringWithYear(
                session.startTime.toInt(),
                LPSessionManager.appContext
            )

            if (!filteredDays.contains(dayString)) {

                filteredDays.add(dayString)

            }

            smartSessionStats.numLaps += session.numLaps
            smartSessionStats.seatTime += session.movingTime
            if (session.autoTrackConfigType) {
                hasAutoTrackLaps = true
            }
        }

        // Recorded even when the filtered list turns out empty.
        numUniqueFilteredTracks = filteredTracks.size

        // With no filtered sessions the method stops before any event or request, so the later
        // first() and last() calls always see at least one element.
        if (filteredPaths.isEmpty()) return

        // Two divisions by 60 turn the summed movingTime into hours; for example, 7200 becomes
        // 2.0.
        smartSessionStats.seatTime /= 60F
        smartSessionStats.seatTime /= 60F
        // The span runs from the last session's start to the first session's end, which fits a
        // list ordered newest first.
        smartSessionStats.startTimestamp = filteredSessions.last().startTime
        smartSessionStats.endTimestamp = filteredSessions.first().endTime
        val diffInSeconds = (smartSessionStats.endTimestamp - smartSessionStats.startTimestamp).toFloat()
        // 604800 seconds in a week
        val diffInWeeks = max(1F, diffInSeconds / 604800)
        smartSessionStats.seatTimeHrsPerWeek = smartSessionStats.seatTime / diffInWeeks
        smartSessionStats.tracksRidden = filteredTracks.size
        smartSessionStats.trackDays = filteredDays.size

        smartSessionStatsReadyLD.postValue(Unit)

        val rawData = mutableMapOf<String, Any?>()

        rawData["requestedBy"] = LPSessionManager.authEmail

        rawData["forUserAccount"] = viewingAccountEmail

        rawData["filterType"] = filterType

        rawData["filteredSessions"] = filteredPaths

        // Only the first track is sent, even when several tracks were filtered.
        rawData["trackName"] = filteredTracks.first()

        val gson = Gson()

        val json = gson.toJson(rawData)

        val rawRequestBody = json.toRequestBody("application/json".toMediaType())

        viewModelScope.launch {

            val startTimeMillis = System.currentTimeMillis()

            val sessionFetchBundle = sessionsRepository.postSmartSummaryRequest(rawRequestBody)

            val measureTimeMillis = System.currentTimeMillis() - startTimeMillis

            Timber.d("NZN_SYNC: getGPXFileAsJSON took $measureTimeMillis ms")

            // A missing payload, including a failed call, shows a dialog on the main thread
            // instead of posting smartSummaryReadyLD.
            if (sessionFetchBundle.data == null) {

                withContext(Dispatchers.Main) {

                    val errorMessage = LPSessionManager.appContext.getString(R.string.error_loading_leaderboard)

                    val errorTitle = LPSessionManager.appContext.getString(R.string.something_went_wrong)

                    setMessage(
                        Response(
                            errorMessage,
                            UIComponentType.Dialog,
                            MessageType.Error,
                            errorTitle
                        )
                    )

                }

            } else {

                // The payload is cast to a JsonObject and must contain a pubLeaderboard array, or
                // the non-null assertion throws.
                val summaryMetadataList = sessionFetchBundle.data!! as JsonObject

                summaryMetadata = summaryMetadataList

                val filteredKTMLeaderboards = filterKTMUserIds(summaryMetadataList["pubLeaderboard"]!!.jsonArray)

                ktmUserIds = filteredKTMLeaderboards

                smartSummaryReadyLD.postValue(Unit)

            }

        }

    }

    /**
     * False reuses the cache when it has an entry. True always shows the cache and then refetches.
     */
    fun refreshData(refreshSessions: Boolean) {

        getSessions(refreshSessions)

    }

    fun requestRemoveSyncFilter() {

        removeSyncFilterLD.postValue(Unit)

    }

    fun requestTwelveWeekSeatDialog() {

        requestTwelveWeekSeatDialogLD.postValue(Unit)

    }

    /**
     * Builds the date options for the chosen track. It takes the cached sessions, filtered by
     * hidden status, whose trackName exactly equals the track filter, so the track filter must be
     * non-null or the assertion throws. Start times are added newest first, and sessions on the
     * same day overwrite one key, so each day keeps its earliest start. Example: starts 1000 and
     * 900 on one day leave that day mapped to 900.
     */
    fun searchDates() {

        viewModelScope.launch {

            dateMap.clear()

            val startTimes = LPCache.sessions[viewingAccountEmail]?.let {
                SessionUtils.getSessionsByHiddenStatus(it, showingHiddenSessions)
            }?.filter {
                it.trackName == trackFilterQuery.value!!
            }?.map {
                it.startTime.toInt()
            }?.sortedByDescending { it } ?: emptyList()

            for (startTime in startTimes) {

                dateMap[DateUtils.convertSecondsSinceEpochToDateStringWithYear(
                    startTime,
                    LPSessionManager.appContext
                )] = startTime

            }

            showDateOptions.postValue(Unit)

        }

    }

    /**
     * The set drops repeated track names, and its insertion order follows the cached session
     * order.
     */
    fun searchTrackNames() {

        viewModelScope.launch {

            val trackNames = mutableSetOf<String>()

            val cachedSessions = LPCache.sessions[viewingAccountEmail] ?: emptyList()

            for (session in SessionUtils.getSessionsByHiddenStatus(cachedSessions, showingHiddenSessions)) {

                trackNames.add(session.trackName)

            }

            trackNameListUnique = trackNames.toList()

            showTrackNameOptions.postValue(Unit)

        }

    }

    /**
     * Seat times are in seconds. The percentage string is built from totalSeatTime / 36000, so
     * 18000 passes 0.5 to the rounding helper. The week text uses whole hours and the leftover
     * whole minutes: 5430 gives 1H 30M.
     */
    fun sendBoundData(totalSeatTime: Float, mostSeatTimeInOneWeek: Float) {

        val seatTimeString = LPSessionManager.appContext.getString(
            R.string.total_seat_time_percentage,
            DateUtils.convertSecondsToSessionLengthString(totalSeatTime)
        )

        displaySeatTimeLD.postValue(seatTimeString)

        val seatTimePercentage = Rounding.roundToWholePercentageReturnString(totalSeatTime / 36000)

        displaySeatTimePercentageLD.postValue(seatTimePercentage)

        val minutes = (mostSeatTimeInOneWeek.toInt() % 3600 / 60.0).toInt()

        displayWeekTimeLD.postValue("${(mostSeatTimeInOneWeek / 3600.0).toInt()}H ${minutes}M")

    }

    /**
     * Restores the screen state from a Bundle. A missing viewingAccountEmail throws, which leaves
     * the view model unusable. Missing filters fall back to "%", and showNoFilterLD fires when
     * both filters end up as "%".
     */
    @Throws(Exception::class)
    fun setFromInstanceState(bundle: Bundle) {

        viewingAccountEmail = bundle.getString("viewingAccountEmail") ?: throw Exception()

        firstName = bundle.getString("firstName")

        lastName = bundle.getString("lastName")

        setTrackFilterQuery(bundle.getString("trackFilterQuery") ?: "%")

        setDateFilterQuery(bundle.getString("dateFilterQuery") ?: "%")

        if (trackFilterQuery.value == "%" && dateFilterQuery.value == "%") {

            showNoFilterLD.postValue(Unit)

        }

    }

    fun setMessage(newMessage: Response?) {

        message.set(newMessage)

    }

    fun setTrackFilterQuery(trackFilter: String) {
        this.trackFilterQuery.set(trackFilter)
    }

    fun setDateFilterQuery(startTime: String) {
        this.dateFilterQuery.set(startTime)
    }

    internal fun setUnfilteredSessions(sessions: List<Session>) {

        allSessions.set(sessions)

    }

    internal fun setFilteredSessions(sessions: List<Session>) {

        filteredSessions.set(sessions)

    }

    fun clearPreviouslyFilteredSessions() {

        setUnfilteredSessions(emptyList())

        setFilteredSessions(emptyList())

    }

    /**
     * clearingFilters is true only while the filters are reset and the refresh runs synchronously.
     * A refresh that falls through to the API finishes later, after the flag is already false
     * again.
     */
    fun clearFilter() {

        refreshCausedByFilter = true
        metadataFileSyncFilter = null
        clearingFilters = true
        setTrackFilterQuery("%")
        setDateFilterQuery("%")
        // Uses the cache if present; on a miss this goes to the API.
        refreshData(false)
        clearingFilters = false

        showNoFilterLD.postValue(Unit)
    }

    /**
     * Demo mode takes priority over any stored name. First and last names are joined through a
     * format string, a first name alone is used as is, and with no first name nothing is posted.
     */
    fun updateDisplayName(isDemoAccountMode: Boolean) {

        if (isDemoAccountMode) {

            postDisplayName(LPSessionManager.appContext.getString(R.string.demo_rider))

        } else if (firstName != null && lastName != null) {

            val displayName = LPSessionManager.appContext.getString(
                R.string.string_double_var_with_space,
                firstName,
                lastName
            )

            postDisplayName(displayName)

        } else if (firstName != null) {

            postDisplayName(firstName!!)

        }

    }

}
