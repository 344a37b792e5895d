/*
 * Holds the athlete list, device list and parsed notifications as observable state for the UI. It
 * fills athletes and devices from LPCache when the cache flags say it is sufficient, and otherwise
 * from one repository call that returns both together. Construction runs refreshData, which starts
 * all three loads. The notification JSON is kept raw in rawNotificationData and parsed into
 * notificationDataLD, and it is parsed again after each successful athlete and device load.
 * getAthletesJob and fetchNotificationsJob stop a new load of the same kind while one is still
 * active, and onCleared cancels the jobs.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.Athlete
import com.zenribex.litpromx.modules.lpmain.models.Device
import com.zenribex.litpromx.modules.lpmain.models.Notification
import com.zenribex.litpromx.modules.lpmain.models.NotificationDisplayData
import com.zenribex.litpromx.modules.lpmain.models.NotificationUtils
import com.zenribex.litpromx.modules.lpmain.models.SessionDeviceAndAthleteBundle
import com.zenribex.litpromx.modules.lpmain.repository.AthleteManagerRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.session.LPNotificationHandler
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.BottomNavTabsEnum
import com.zenribex.litpromx.modules.lpmain.util.DataBundle
import com.zenribex.litpromx.modules.lpmain.util.ErrorHandling
import com.zenribex.litpromx.modules.lpmain.util.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The repository comes in through the constructor, while the Json instance comes from Koin's
 * inject delegate and is resolved on first use.
 */
class AthleteManagerViewModel(private val athleteManagerRepository: AthleteManagerRepositoryImpl) : BaseViewModel() {
    private val json: Json by inject()

    private var getDevicesJob: Job? = null
    private var getAthletesJob: Job? = null
    private var fetchNotificationsJob: Job? = null
    private var unlinkAccountJob: Job? = null

    /**
     * These are exposed as read-only LiveData, and this class changes them only through its set
     * and postValue calls.
     */
    val athleteList: LiveData<List<Athlete>?> = MutableLiveData<List<Athlete>?>()
    val deviceList: LiveData<List<Device>?> = MutableLiveData<List<Device>?>()
    val notificationDataLD: LiveData<NotificationDisplayData?> = MutableLiveData<NotificationDisplayData?>()

    /**
     * Fires once for each notifications fetch, as soon as the repository returns.
     */
    val notificationsRefreshFinishedEvent: LiveEvent<Unit> = LiveEvent()

    /**
     * Holds the last notifications payload that had data, so processNotificationsData can run
     * again once athletes and devices load. It stays null until the first such fetch.
     */
    var rawNotificationData: JsonObject? = null

    val notificationsMessageLD: LiveData<Response?> = MutableLiveData<Response?>()

    init {
        refreshData()
    }

    private fun getAthletesAndDevicesFromApi() {
        // Storing the job lets getAthletes skip a second request while this one is active.
        getAthletesJob = viewModelScope.launch {
            val athleteManagerResponse: DataBundle<SessionDeviceAndAthleteBundle> =
                athleteManagerRepository.getSessionsDevicesAndAthletes(null)

            // The LiveData writes, the cache flags and the notification parsing all run on the
            // main thread.
            withContext(Dispatchers.Main) {
                val response = athleteManagerResponse.data
                // A missing bundle or list is published as an empty list, not null, so observers
                // see a cleared list after a failed load.
                val athletes = if (response?.athletes != null) response.athletes else emptyList<Athlete>()

                setAthletes(athletes)

                val devices = if (response?.devices != null) response.devices else emptyList<Device>()

                setDevices(devices)

                // The cache flags are set only on success, so after a failed call the next
                // getAthletes or getDevices goes back to the API. Parsing the notifications again
                // does nothing if none have been fetched yet.
                if (athleteManagerResponse.errorResponse == null) {
                    LPCache.athletesCacheSufficient = true
                    LPCache.devicesCacheSufficient = true
                    processNotificationsData(rawNotificationData)
                }
            }
        }
    }

    private fun getAthletesFromCache() {
        setAthletes(LPCache.athletes)
    }

    private fun getDevicesFromCache() {
        setDevices(LPCache.devices)
    }

    internal fun processNotificationsData(data: JsonObject?) {
        if (data == null) {
            return
        }
        // Count falls back to 0 when it is absent or not an integer, so "Count": "x" gives 0.
        val count = data["Count"]?.jsonPrimitive?.intOrNull ?: 0
        val messageTemplates = data["MessageTemplates"]?.jsonObject
        // Extract items as list of JsonObjects
        val items = data["Items"]?.jsonArray?.map { it.jsonObject } ?: emptyList()
        // MessageTemplates must be present, because it is asserted non-null. Each element of Items
        // must be a JSON object, because jsonObject throws on any other element. A missing Items
        // array gives an empty list.
        val notificationListItems =
            NotificationUtils.parseNotifications(items, messageTemplates!!, LPSessionManager.appContext)
        notificationDataLD.set(NotificationDisplayData(count, messageTemplates, items, notificationListItems))
    }

    /**
     * Because init calls this, building the view model starts the athlete and device loads and a
     * badge-mode notifications fetch (false).
     */
    private fun refreshData() {
        getAthletes()
        getDevices(false)
        fetchNotifications(false)
    }

    /**
     * The device flag is cleared first, so devices stay marked stale if the call fails. Athletes
     * are reloaded too, because the same call returns both.
     */
    private fun refreshDevices() {
        LPCache.devicesCacheSufficient = false
        getAthletesAndDevicesFromApi()
    }


    /**
     * Matches on Athlete.email. Returns null before any list is published or when nothing matches,
     * and the first match wins when there are duplicates.
     */
    fun findAthleteByUsername(username: String): Athlete? {
        val athleteList = athleteList.getValue()
        if (athleteList == null) {
            return null
        }
        return athleteList.firstOrNull { athlete: Athlete -> athlete.email == username }
    }

    /**
     * Checks each athlete's devices collection for the UDID. It reads only the published list, not
     * LPCache.
     */
    fun findAthleteByDeviceUDID(deviceUDID: String): Athlete? {
        val athleteList = athleteList.getValue()
        if (athleteList == null) {
            return null
        }
        return athleteList.firstOrNull { athlete: Athlete -> athlete.devices.contains(deviceUDID) }
    }

    /**
     * skipCache = true always goes to the API. Otherwise the cache is used only when
     * devicesCacheSufficient is set.
     */
    fun getDevices(skipCache: Boolean = false) {
        if (getDevicesJob == null || (getDevicesJob!!.isActive == false)) {
            if (skipCache) {
                refreshDevices()
            } else if (LPCache.devicesCacheSufficient) {
                getDevicesFromCache()
            } else {
                getAthletesAndDevicesFromApi()
            }
        }
    }


    internal fun setAthletes(athletes: List<Athlete>?) {
        athleteList.set(athletes)
    }

    internal fun setDevices(devices: List<Device>?) {
        deviceList.set(devices)
    }

    /**
     * Does nothing while an earlier combined API launch is still active, because that call will
     * publish athletes when it finishes.
     */
    fun getAthletes() {
        if (getAthletesJob == null || (getAthletesJob!!.isActive == false)) {
            if (LPCache.athletesCacheSufficient) {
                getAthletesFromCache()
            } else {
                getAthletesAndDevicesFromApi()
            }
        }
    }


    fun postNotificationsMessage(message: Response?) {
        notificationsMessageLD.postValue(message)
    }

    /**
     * fetchForDisplay = true means the list is being shown, so the badge is set to 0. false shows
     * NumUnread as the badge.
     */
    fun fetchNotifications(fetchForDisplay: Boolean) {
        // Only proceed if not already fetching
        if (fetchNotificationsJob?.isActive == true) {
            Timber.d("fetchNotifications: getDevicesJob is active, returning")
            return
        }

        fetchNotificationsJob = viewModelScope.launch {
            val notificationsResponse: DataBundle<JsonObject> =
                athleteManagerRepository.getNotifications(fetchForDisplay, json)

            // This is posted from the coroutine before the switch to Main, so it fires even when
            // the response has neither data nor an error.
            notificationsRefreshFinishedEvent.postValue(Unit)


            withContext(Dispatchers.Main) {
                // Success case: Update notifications data
                if (notificationsResponse.data != null) {
                    // NumUnread falls back to 0 when missing. For example, NumUnread 5 gives a
                    // badge of 5 when fetchForDisplay is false and 0 when it is true.
                    val numUnread = notificationsResponse.data?.get("NumUnread")?.jsonPrimitive?.intOrNull ?: 0
                    val badgeCount = if (fetchForDisplay) {
                        0
                    } else {
                        numUnread
                    }
                    val bottomNavTabBadgeNotification =
                        LPNotificationHandler.LPNotification(
                            LPNotificationHandler.NotificationID.BOTTOM_NAV_TAB_BADGE,
                            mapOf(
                                "tabId" to BottomNavTabsEnum.NOTIFICATIONS_TAB,
                                "badgeCount" to badgeCount
                            )
                        )

                    LPNotificationHandler.postPersistentNotification(bottomNavTabBadgeNotification)
                    // The payload is stored before parsing, so a later successful athlete and
                    // device load can parse the same payload again.
                    rawNotificationData = notificationsResponse.data
                    processNotificationsData(notificationsResponse.data)
                }

                // Error case: Handle any error responses
                if (notificationsResponse.errorResponse != null) {
                    // Data and error are checked separately, so a response that carries both
                    // updates the list and also posts a message. Every error message is replaced
                    // with the generic string before it is posted.
                    val errorResponse = notificationsResponse.errorResponse

                    when (notificationsResponse.errorResponse!!.message) {
                        ErrorHandling.NETWORK_ERROR, ErrorHandling.NETWORK_ERROR_TIMEOUT -> {
                            errorResponse!!.message = constructGenericErrorString(errorResponse)
                            postNotificationsMessage(errorResponse)
                        }

                        else -> {
                            errorResponse!!.message = constructGenericErrorString(errorResponse)
                            postNotificationsMessage(errorResponse)
                        }
                    }
                }
            }
        }
    }

    /**
     * For example, code 500 with message "Timeout" becomes the loading_failure text, a newline,
     * then "CODE: 500. Timeout". A null code leaves out the CODE part.
     */
    private fun constructGenericErrorString(response: Response): String {
        return LPSessionManager.appContext
            .getString(R.string.loading_failure) +
                "\n" +
                (if (response.code != null) "CODE: " + response.code + ". " else "") +
                response.message
    }

    /**
     * Reads LPCache.devices rather than deviceList, and returns "n/a" when no cached device has
     * that UDID.
     */
    fun getCachedDeviceNicknameByUIDID(UDID: String): String {
        return LPCache.devices
            .firstOrNull { it.deviceUDID == UDID }
            ?.deviceNickname ?: "n/a"
    }

    /**
     * The matching item is marked liked only if the passed notification was not already liked,
     * while the repository call runs in both cases. A failed call is only logged, and the list
     * keeps the liked flag.
     */
    fun likeHotLapEntry(hotlapKey: String, notification: Notification) {
        val liked = notification.likeInfo?.isLiked ?: false

        // optimistic UI update
        if (!liked) {
            val currentData = notificationDataLD.value
            if (currentData != null) {
                // The list is copied, but the Notification objects in it are the same instances,
                // so setting isLiked also changes them in the earlier value.
                val currentListItems =
                    currentData.notificationListItems.toMutableList()

                currentListItems.firstOrNull {
                    it.notificationObj?.likeInfo?.hotlapKey == hotlapKey
                }?.notificationObj?.likeInfo?.isLiked = true

                notificationDataLD.set(currentData.copy(notificationListItems = currentListItems)
                )
            }
        }

        viewModelScope.launch {
            val success = athleteManagerRepository.likeHotLapEntry(hotlapKey)

            if (!success) {
                Timber.d("NZN_DEBUG: Failed to like hotlap entry")
            }
        }
    }

    /**
     * Cancels any running loads when the view model is cleared. viewModelScope also cancels its
     * coroutines at this point.
     */
    override fun onCleared() {
        super.onCleared()
        getAthletesJob?.cancel()
        unlinkAccountJob?.cancel()
        getDevicesJob?.cancel()
        fetchNotificationsJob?.cancel()
    }
}
