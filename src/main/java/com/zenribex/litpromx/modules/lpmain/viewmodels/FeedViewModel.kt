/*
 * Drives a paged activity feed: it shows the cached feed first, then loads pages from the athlete
 * manager repository and publishes them, along with error messages and track snapshots, through
 * LiveData. getFeed is the single entry point, and nextPage, refreshData and dismissInAppMessage
 * all route into it. getFeedJob blocks overlapping fetches. paginationKey and isDoneLoading carry
 * paging state from one call to the next, and refreshFeed resets both before a fresh load. Route
 * snapshots are stored in loadedTracks and announced by URL through updatedTrackSet, while athlete
 * sessions are prefetched separately into LPCache.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.hadilq.liveevent.LiveEvent
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.Feed
import com.zenribex.litpromx.modules.lpmain.models.LPSyncTableRow
import com.zenribex.litpromx.modules.lpmain.models.TrackAsset
import com.zenribex.litpromx.modules.lpmain.repository.AthleteManagerRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.repository.FeedRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.repository.SyncRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.ErrorHandling
import com.zenribex.litpromx.modules.lpmain.util.MapSnapshotter
import com.zenribex.litpromx.modules.lpmain.util.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class FeedViewModel(
    private val feedRepository: FeedRepositoryImpl,
    internal val syncRepository: SyncRepositoryImpl,
    private val athleteManagerRepository: AthleteManagerRepositoryImpl
) : BaseViewModel() {

    var selectedItemPos: Int? = null

    internal var isDoneLoading = false
    /**
     * A null key requests the first page. Each successful response replaces it, and a null key in
     * the response marks the last page.
     */
    internal var paginationKey: String? = null
    private var preFetchSessionsForAthleteJob: Job? = null

    private var getFeedJob: Job? = null
    val feedList: LiveData<List<Feed>> = MutableLiveData()
    val updatedTrackSet: LiveData<MutableSet<String>> = MutableLiveData(mutableSetOf())
    val message: LiveData<Response?> = MutableLiveData()
    val feedRefreshFinished = LiveEvent<Unit>()

    /**
     * Keyed by trackNameKey. An entry whose finishedLoading is true makes downloadTrackAsset skip
     * that track.
     */
    val loadedTracks= mutableMapOf<String, TrackAsset>()
    var lastScrollPosition = -1

    private fun addUpdatedTrack(trackRouteURL: String) {
        // The set is changed in place and the same instance is posted again, so observers look up
        // new URLs in it rather than receiving a fresh set.
        updatedTrackSet.value?.let {
            if (it.add(trackRouteURL)) { //prevent unnecessary postValue(), set might already contain the URL
                updatedTrackSet.postValue(it)
            }
        }
    }

    /**
     * For example, code 500 with message "timeout" yields the feed_load_error text, a newline,
     * then "CODE: 500. timeout". With a null code, only the message follows the newline.
     */
    internal fun constructGenericErrorString(error: Response): String{
        val messageBuilder = StringBuilder()
        messageBuilder.append(LPSessionManager.appContext.getString(R.string.feed_load_error))
        messageBuilder.append("\n")
        if (error.code != null) {
            messageBuilder.append("CODE: ")
            messageBuilder.append(error.code)
            messageBuilder.append(". ")
        }
        messageBuilder.append(error.message)
        return messageBuilder.toString()
    }

    private fun getFeedFromApi() {
        getFeedJob = viewModelScope.launch(Dispatchers.IO) {
            val data = athleteManagerRepository.getFeedAndActivityMetrics(paginationKey)
            // Posted on every completion, success or error, and before the page is applied on the
            // main thread.
            feedRefreshFinished.postValue(Unit)
            withContext(Dispatchers.Main) {
                data.data?.let { pagedFeedData ->
                    setFeed(pagedFeedData.feedList ?: emptyList())
                    paginationKey = pagedFeedData.paginationKey
                    if (paginationKey == null) {
                        isDoneLoading = true
                    }
                }
                data.errorResponse?.let { error ->

                    if (error.message == "Error: Empty Response") {
                        setFeed(emptyList())
                    } else if (error.message == ErrorHandling.NETWORK_ERROR || error.message == ErrorHandling.NETWORK_ERROR_TIMEOUT) {
                        // The response's message is overwritten with the prefixed text before it
                        // is published.
                        error.message = constructGenericErrorString(error)
                        setMessage(error)
                    } else {
                        error.message = constructGenericErrorString(error)
                        setMessage(error)
                    }
                }
            }
        }
    }

    private fun getFeedFromCache() {
        setFeed(LPCache.feed)
    }

    private fun preFetchSessionsForAthlete() {
        // With no signed-in email, the method returns before authEmail is read.
        if (LPSessionManager.safeAuthEmail == null) {
            return
        }

        val automationJob = preFetchSessionsForAthleteJob
        if (automationJob?.isActive == true) { //prefetch in progress
            return
        }
        // Sessions already cached for this email are not fetched again.
        if (LPCache.sessions[LPSessionManager.authEmail] != null) {
            return
        }

        preFetchSessionsForAthleteJob = viewModelScope.launch {
            athleteManagerRepository.getSessionsDevicesAndAthletes(LPSessionManager.authEmail)
        }
    }

    private fun refreshFeed() {
        // Resetting both fields makes the API call load page one and re-enables nextPage.
        paginationKey = null
        isDoneLoading = false
        getFeedFromApi ()
    }

    fun clearGlideCache() {
        Timber.d("NZN_DEBUG: clearGlideCache() feedViewModel")
        // The memory cache is cleared on viewModelScope's default main dispatcher. The disk cache
        // is cleared on IO because Glide requires clearDiskCache to run off the main thread.
        viewModelScope.launch {
            Glide.get(LPSessionManager.appContext).clearMemory()
        }
        viewModelScope.launch(Dispatchers.IO) {
            Glide.get(LPSessionManager.appContext).clearDiskCache()
        }
    }

    fun dismissInAppMessage(activityType: String, expiration: String) {
        viewModelScope.launch {
            val data = feedRepository.dismissInAppMessage(
                LPSessionManager.authEmail,
                activityType,
                expiration
            )
            // Only a successful dismissal reloads the feed from page one. Errors are ignored.
            when (data.errorResponse) {
                null -> {
                    getFeed(getNextPage = false, hitAPI = true)
                }
                else -> {
                }
            }
        }
    }

    fun downloadTrackAsset(
        simplifiedRouteURL: String,
        trackNameKey: String,
        viewWidth: Float,
        viewHeight: Float,
        hdTrackMap: String,
        startTime: Long
    ) {
        loadedTracks[trackNameKey]?.let {
            if (it.finishedLoading == true) return
        }

        viewModelScope.launch {
            val response = feedRepository.getSimplifiedRouteData(simplifiedRouteURL)
            val simplifiedRouteData = response.data
            if (simplifiedRouteData != null && simplifiedRouteData.coordinatesList.isNotEmpty()) {
                val mapData = MapSnapshotter.getMapSnapshotData(
                    simplifiedRouteData.geographicBounds,
                    viewWidth.toDouble(),
                    viewHeight.toDouble(),
                    hdTrackMap,
                    startTime,
                    "255,255,255"
                )
                // The new entry replaces any earlier one for this key, and its mapUrl and
                // routePoints are filled in right after.
                loadedTracks[trackNameKey] = TrackAsset(null, null, true)
                loadedTracks[trackNameKey]!!.mapUrl = mapData.mapUrl
                loadedTracks[trackNameKey]!!.routePoints = MapSnapshotter.getRoutePointsForCoord(
                    simplifiedRouteData.coordinatesList,
                    mapData
                )
                // Observers are told the route URL, not trackNameKey.
                addUpdatedTrack(simplifiedRouteURL)
            } else {
                // Missing or empty route data leaves an entry with no map URL or route points.
                loadedTracks[trackNameKey] = TrackAsset(null, null, false)
            }
        }
    }

    fun getFeed(getNextPage: Boolean = false, hitAPI: Boolean = true) {
        // A call made while a fetch is running is dropped, including a full refresh request.
        if (getFeedJob?.isActive == true){
            Timber.d("NZN_DEBUG: Feed refresh job is already active")
            return
        }

        // The cached feed is shown immediately, and the API result replaces it later through
        // setFeed.
        if (LPCache.feed.isNotEmpty()) getFeedFromCache()

        // A cache-only call still posts the finished event, so refresh indicators stop.
        if (!hitAPI) {
            feedRefreshFinished.postValue(Unit)
            return
        }

        when(getNextPage) {
            true -> {
                getFeedFromApi()
            }
            false -> {
                refreshFeed()
            }
        }
    }

    fun loadSyncTableRow(syncID: String, successCallback: (lpSyncTableRow: LPSyncTableRow) -> Unit) {
        viewModelScope.launch {
            val unknownBrand = LPSessionManager.appContext.getString(R.string.polar_watch)
            // For example, "GARMIN_42" gives "GARMIN" and 42. The id needs at least two parts and
            // an integer second part, or the toInt and index calls throw.
            val id = syncID.split("_")
            val deviceBrand =
                if (id.first().contains("GARMIN", ignoreCase = true)) {
                    LPSessionManager.appContext.getString(R.string.garmin_watch)
                } else {
                    unknownBrand
                }
            val response =
                syncRepository.loadSyncTableRow(
                    id.first(),
                    id[1].toInt()
                )
            when {
                // The callback runs only when there is no error and data is present. Otherwise the
                // failure is only logged.
                response.errorResponse == null && response.data != null -> {
                    // Default the sync type when it is missing
                    response.data?.apply {
                        if (syncType == null) {
                            syncType = "SYNC"
                        }
                    }
                    successCallback(response.data!!)
                }
                else -> {
                    Timber.w("NZN_DEBUG: getSyncDetailReview() null data. response: ${response.errorResponse?.message}")
                }
            }
        }
    }

    fun nextPage(){
        // After the last page, isDoneLoading stays true until refreshFeed resets it, so this
        // becomes a no-op.
        if (!isDoneLoading) getFeed(getNextPage = true, hitAPI = true)
    }

    override fun onCleared() {
        super.onCleared()
        getFeedJob?.cancel()
        preFetchSessionsForAthleteJob?.cancel()
    }

    fun refreshData(requireFeedRefresh: Boolean) {
        // Passing true reloads from page one. Passing false shows only the cache and posts the
        // finished event, because hitAPI is false and getNextPage is never reached.
        getFeed(getNextPage = !requireFeedRefresh, hitAPI = requireFeedRefresh)
        preFetchSessionsForAthlete()
    }

    internal fun setFeed(feed: List<Feed>){
        feedList.set(feed)
    }

    fun setMessage(newMessage: Response?) {
        message.set(newMessage)
    }
}
