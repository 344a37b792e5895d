/*
 * Holds the state behind a session-detail screen: session metadata, segment data, fastest-lap
 * analysis and notes. Each of these is kept in a private mutable LiveData and exposed read-only.
 * refreshData is the entry point; it uses the lateinit sessionMetadataFileKey to launch the
 * metadata and segment fetches in viewModelScope. Every fetch follows the same path: call the
 * repository, switch to the main dispatcher, apply any data present, and turn an error response
 * into a dialog message through setNetworkErrorMessage. The lateinit keys must be assigned before
 * any fetch runs.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.hadilq.liveevent.LiveEvent
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.DetailSessionBundle
import com.zenribex.litpromx.modules.lpmain.models.Lap
import com.zenribex.litpromx.modules.lpmain.models.LapAnalysis
import com.zenribex.litpromx.modules.lpmain.models.LatLonCoord
import com.zenribex.litpromx.modules.lpmain.models.SegmentBundle
import com.zenribex.litpromx.modules.lpmain.repository.DetailSessionRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.request.NotesRequest
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.MessageType
import com.zenribex.litpromx.modules.lpmain.util.Response
import com.zenribex.litpromx.modules.lpmain.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class DetailSessionViewModel(
    private val detailSessionRepository: DetailSessionRepositoryImpl
) : BaseViewModel() {
    private var getDetailSessionJob: Job? = null
    private var getFastestLapJob: Job? = null
    /**
     * Must be assigned before refreshData, hideOrUnhideLap or getSessionNotes run; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sessionMetadataFileKey: String
    lateinit var selectedDeviceUDID: String
    /**
     * Used as the userAccount of the notes read request; postSessionNotes sends
     * LPSessionManager.authEmail instead.
     */
    lateinit var viewingAccountEmail: String
    var mapUrl: String? = null
    var savedNotes: String? = null
    var needToSaveSessionNotes: Boolean = false


    val detailSession: LiveData<DetailSessionBundle?>
        get() = _detailSession
    private val _detailSession: MutableLiveData<DetailSessionBundle?> = MutableLiveData()
    internal fun setDetailSession(newDetailSession: DetailSessionBundle?) {
        _detailSession.set(newDetailSession)
    }

    val notes: LiveData<String> get() = _notes
    private val _notes: MutableLiveData<String> = MutableLiveData()
    fun setNotes(notes: String?) {
        _notes.set(notes)
    }

    val segmentData: LiveData<SegmentBundle?> get() = _segmentData
    private val _segmentData: MutableLiveData<SegmentBundle?> = MutableLiveData()
    internal fun setSegmentData(newSegmentData: SegmentBundle?) {
        _segmentData.set(newSegmentData)
    }

    val fastestLap: LiveData<LapAnalysis?> get() = _fastestLap
    private val _fastestLap: MutableLiveData<LapAnalysis?> = MutableLiveData()
    internal fun setFastestLap(newFastestLap: LapAnalysis?) {
        _fastestLap.set(newFastestLap)
    }

    /**
     * Resets only the three data streams and leaves notes and scroll state untouched, so observers
     * see null until new fetches complete.
     */
    fun clearData() {
        setDetailSession(null)
        setFastestLap(null)
        setSegmentData(null)
    }

    /**
     * Suspends the caller rather than launching its own coroutine. The result is applied on Main
     * only when data is present, there is no error response and errorState is not true, so a
     * failure silently keeps the previous fastest lap.
     */
    suspend fun getFastestLap(url: String) {
        val dataState = detailSessionRepository.getFastestLap(url)
        withContext(Dispatchers.Main) {
            val data = dataState.data
            if (data != null && dataState.errorResponse == null && dataState.errorState != true) {
                setFastestLap(data)
            }
        }
    }

    /**
     * Cancels the two tracked jobs on teardown; coroutines launched in viewModelScope are
     * cancelled with the ViewModel regardless.
     */
    override fun onCleared() {
        Timber.d("NZN_VMBUG: onCleared() for $this")
        super.onCleared()
        cancelActiveJobs()
    }

    enum class Tabs {
        LAPS, SUMMARY, SEGMENTS, NOTES
    }

    var tabSelected: Tabs? = null

    private fun getSessionMetadata() {
        viewModelScope.launch {
            val dataState  = detailSessionRepository.getSessionMetaData(sessionMetadataFileKey)

            // Data and error are checked independently, so a state carrying both would apply the
            // data and also raise the dialog.
            withContext(Dispatchers.Main) {
                dataState.data?.let { detailSess ->
                    setDetailSession(detailSess)
                }
                dataState.errorResponse?.let { networkError ->
                    val networkErrorMessage = "DSGSMD"
                    Timber.e("getSessionMetadata() failure: ${networkError.message})")
                    setNetworkErrorMessage(networkErrorMessage)
                }
            }
        }
    }

    private fun getSessionSegmentData() {
        viewModelScope.launch {
            val dataState  = detailSessionRepository.getSessionSegmentData(sessionMetadataFileKey)

            withContext(Dispatchers.Main) {
                dataState.data?.let { segmentData ->
                    setSegmentData(segmentData)
                }
                dataState.errorResponse?.let { networkError ->
                    val networkErrorMessage = "DSGSSD"
                    Timber.e("getSessionSegmentData() failure: ${networkError.message})")
                    setNetworkErrorMessage(networkErrorMessage)
                }
            }
        }
    }

    fun hideOrUnhideLap(lap: Lap, hideTheLap: Boolean) {
        viewModelScope.launch {
            val dataState  = detailSessionRepository.hideOrUnhideLap(
                lap,
                hideTheLap,
                sessionMetadataFileKey
            )

            withContext(Dispatchers.Main) {
                // Fires before the result is inspected, so the lap list is told to refresh even
                // when the call failed.
                forceLapListRefresh.postValue(Unit)
                dataState.data?.let { newDetailSessionData ->
                    setDetailSession(newDetailSessionData)
                }
                dataState.errorResponse?.let { networkError ->
                    val networkErrorMessage = "DSHOUHL"
                    Timber.e("hideOrUnhideLap() failure: ${networkError.message})")
                    setNetworkErrorMessage(networkErrorMessage)
                }
            }
        }
    }

    fun getSessionNotes(session: DetailSessionBundle) {
        viewModelScope.launch {
            // The unit suffix follows the global imperial setting at the moment the request is
            // built.
            val unitType = if (LPSessionManager.unitTypeIsImperial) "ft" else "m"
            // The first constructor parameter keeps its default value
            val request = NotesRequest (
                deviceUDID = session.deviceUDID,
                sessionStartTime = session.startTime.toInt(),
                sessionMetadataFileKey = sessionMetadataFileKey,
                unitType = unitType,
                userAccount = viewingAccountEmail
            )

            val dataState  = detailSessionRepository.getSessionNotes(request)

            withContext(Dispatchers.Main) {
                dataState.data?.let { newNoteData ->
                    val valObj = newNoteData["noteText"]
                    val valStr = valObj?.jsonPrimitive?.contentOrNull
                    // A missing key, a JSON null or whitespace-only text all become an empty
                    // string; for example, noteText "  " yields "", so observers never receive
                    // null from here.
                    if (valStr.isNullOrBlank()) {
                        setNotes("")
                    } else {
                        setNotes(valStr)
                    }
                }
                // Notes failures are only logged; unlike the other fetches, no dialog message is
                // raised.
                dataState.errorResponse?.let { networkError ->
                    Timber.e("getSessionNotes() failure: ${networkError.message})")
                }
            }
        }
    }

    /**
     * Per-tab vertical scroll offsets kept in two parallel sets; nothing in this class reads or
     * writes them.
     */
    var summaryTabScrollYPosKTM = 0
    var segmentsTabScrollYPosKTM = 0
    var lapsTabScrollYPosKTM = 0
    var summaryTabScrollYPosLP = 0
    var segmentsTabScrollYPosLP = 0
    var lapsTabScrollYPosLP = 0

    val message: LiveData<Response?> get() = _message
    private val _message: MutableLiveData<Response?> = MutableLiveData()
    fun setMessage(newMessage: Response?) {
        _message.set(newMessage)
    }

    fun refreshData(originalMetaDataFileKey: String?) {
        // The same key means the session on screen is being reloaded. For example, original "A"
        // against current "A" with both metadata and fastest lap present returns early. Original
        // "A" against current "B" clears all data first, so stale values never show under the new
        // key.
        val partialRefresh = originalMetaDataFileKey == sessionMetadataFileKey
        if (partialRefresh) {
            // Same session and everything already loaded: nothing to fetch
            if (detailSession.value != null && fastestLap.value != null) {
                return
            }
        } else {
            clearData()
        }
        // The fastest lap is not fetched here and arrives only through getFastestLap, so a partial
        // refresh with fastestLap still null refetches metadata and segments on every call.
        getSessionMetadata()
        getSessionSegmentData()
    }

    /**
     * A single-delivery event from the LiveEvent library, so a refresh signal is not replayed to
     * observers that resubscribe.
     */
    val forceLapListRefresh: LiveEvent<Unit> = LiveEvent()

    var recViewListSize: Int = 1

    var debugSubscriptionBypassed: Boolean = false

    var bypassBackPressDispatcher: Boolean = false

    var driftCorrection: LatLonCoord? = null

    /**
     * Only jobs stored in the two fields are cancelled; null fields are skipped.
     */
    private fun cancelActiveJobs() {
        getDetailSessionJob?.let {
            it.cancel()
        }
        getFastestLapJob?.let {
            it.cancel()
        }
    }

    /**
     * Builds a dialog Response whose body is the localized network-error text followed by the
     * origin code passed in, with the generic failure string as its title.
     */
    private fun setNetworkErrorMessage(origin: String) {
        setMessage(
            Response(
                LPSessionManager.appContext.getString(R.string.network_error) + " Code: $origin",
                UIComponentType.Dialog,
                MessageType.Title,
                LPSessionManager.appContext.getString(R.string.something_went_wrong)
            )
        )
    }

    fun postSessionNotes(notes: String) {
        // Without loaded metadata there is no device or start time to key the note on, so the call
        // does nothing.
        val session = detailSession.value ?: return

        viewModelScope.launch {
            // A map that tolerates nulls, serialized by Gson; sessionStartTime goes in
            // unconverted, unlike the Int used when reading notes.
            val connectionJSON: MutableMap<String, Any?> = mutableMapOf()
            connectionJSON["noteText"] = notes
            connectionJSON["deviceUDID"] = session.deviceUDID
            connectionJSON["sessionStartTime"] = session.startTime
            connectionJSON["sessionType"] = "session"
            connectionJSON["userAccount"] = LPSessionManager.authEmail

            val jsonObjStr = Gson().toJson(connectionJSON)
            val requestBody = jsonObjStr.toRequestBody("application/json".toMediaTypeOrNull())
            val dataState  = detailSessionRepository.postSessionNotes(requestBody)

            // Only errors are handled here; a successful post updates no LiveData, so the notes
            // stream keeps whatever was last set.
            dataState.errorResponse?.let { networkError ->
                val networkErrorMessage = "DSPSN"
                Timber.e("postSessionNotes() failure: ${networkError.message})")
                setNetworkErrorMessage(networkErrorMessage)
            }
        }
    }
}
