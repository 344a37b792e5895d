/*
 * Holds the operating-condition screen state for one garage entry: last update time, active bike
 * errors, an empty-list indicator, busy and reload-button state, and connection errors. Entries
 * with a CUO get errors from the vehicle status service's flow and merge bike errors with DTCs.
 * Other entries with a stored CCU device show the VehicleStatus saved as JSON on the device
 * record, and refresh it through a CcuConnection that reports back through the CcuListener
 * callbacks. Properties and init blocks run in declaration order, so garageEntry and deviceParams
 * exist before the second init block reads them.
 */
package com.veldanix.bikeapp.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.veldanix.R
import com.veldanix.bikeapp.FeatureToggles
import com.veldanix.bikeapp.ccu.CcuConnection
import com.veldanix.bikeapp.ccu.CcuConnectionFactory
import com.veldanix.bikeapp.ccu.CcuListener
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.impl.AppBikeError
import com.veldanix.bikeapp.model.realm.CcuDevice
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.CcuDeviceRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.services.BleAutoconnectionService
import com.veldanix.bikeapp.services.CuoDataService
import com.veldanix.bikeapp.util.DeviceParamsMapper
import com.veldanix.kmrc.request_response.Result
import com.veldanix.mob.MobResponseCodes
import com.veldanix.mob.ccu.CcuServiceError
import com.veldanix.mob.ccu.CcuServiceEvent
import com.veldanix.mob.services.BikeErrors
import com.veldanix.mob.services.DTCs
import com.veldanix.mob.services.base.params.VehicleStatus
import com.veldanix.mob.services.isConnected
import com.veldanix.mobsdk.getConnectionService
import com.veldanix.mobsdk.getVehicleStatusService

import java.text.DateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class OperatingConditionViewModel(
    private val garageEntryId: String,
    private val loginManager: LoginManager,
    private val garageEntriesRepository: GarageEntryRepository,
    private val bikeModelDataRepository: BikeModelDataRepository,
    private val ccuDeviceRepository: CcuDeviceRepository,
    private val logger: AppLogger?,
    private val cuoDataService: CuoDataService,
    private val bleAutoconnectionService: BleAutoconnectionService,
    private val featureToggles: FeatureToggles
) : ViewModel(), CcuListener {
    init { logger?.tag = "OperatingConditionViewModel"; logger?.verbose("init") }
    private var ccuHandler: CcuConnection? = null
    private var ccuDevice: CcuDevice? = null
    /**
     * runBlocking blocks the constructing thread for the lookup, and the non-null assertion makes
     * construction throw if the id matches no entry.
     */
    private val garageEntry = runBlocking { garageEntriesRepository.findById(garageEntryId)!! }
    private val bikeModelData = bikeModelDataRepository.findModelByArticleId(garageEntry.articleId)
    /**
     * This stays null when no model data or bike model is found; the CUO paths then skip the
     * status service, and reloadBikeState only fires reloadEvent.
     */
    private val deviceParams = bikeModelData?.bikeModel?.let {
        DeviceParamsMapper.toDeviceParams(garageEntry, featureToggles.enabledFeatures.value)
    }
    private val dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM)
    private val vehicleStatusLiveData = MutableLiveData<VehicleStatus>()
    /**
     * Runs on the main thread for each status posted by onSuccess, and replaces the whole error
     * list with that status's errors.
     */
    private val vehicleStatusObserver = Observer<VehicleStatus> { vehicleStatus ->
        lastUpdateText.value = dateFormat.format(Date(System.currentTimeMillis()))
        bikeErrorList.value = vehicleStatus.bikeErrors().map {
            AppBikeError(it.description, it.timestamp.toInt().toLong())
        }
        // bikeErrorList was set synchronously just above, so this reads the new list; a null list
        // compares unequal to 0 and counts as non-empty.
        setErrorListEmpty(bikeErrorListLive.value?.size == 0)
    }
    private val busyState = MutableLiveData<Boolean>()
    val busy: LiveData<Boolean> = busyState
    private val lastUpdateText: MutableLiveData<String> = MutableLiveData()
    val lastUpdate: LiveData<String> = lastUpdateText
    private val bikeErrorList: MutableLiveData<List<AppBikeError>> = MutableLiveData()
    val bikeErrorListLive: LiveData<List<AppBikeError>> = bikeErrorList
    private val errorCountText: MutableLiveData<String> = MutableLiveData()
    private val errorVisibility: MutableLiveData<Int> = MutableLiveData()
    val errorVisibilityLive: MutableLiveData<Int> = errorVisibility
    private val errorResult: MutableLiveData<Result> = MutableLiveData()
    val errorResultLive: LiveData<Result> = errorResult
    /**
     * Reload stays disabled until a CCU device is bound or a merge finishes.
     */
    private val reloadButtonEnabledState: MutableLiveData<Boolean> = MutableLiveData(false)
    val reloadButtonEnabled: LiveData<Boolean> = reloadButtonEnabledState
    val reloadButtonLabel: LiveData<Int> = MutableLiveData(R.string.button_reload_bike_state)
    /**
     * String.format with Locale.ROOT always uses a dot, so 12.34 total hours is written as "12.3".
     */
    private var operatingHoursText: MutableLiveData<String> = MutableLiveData("")
    var reloadEvent = SingleLiveEvent<Unit>()
    init {
        if (garageEntry.hasCuo) {
            viewModelScope.launch {
                reloadBikeState()
                deviceParams?.let { params ->
                    getVehicleStatusService(params)?.errors?.collect {
                        mergeErrors(it.first, it.second)
                    }
                }
            }
        } else {
            val deviceId = garageEntry.deviceId
            if (deviceId != null) {
                // ccuDevice is set only if the entry is valid and its device record is found;
                // otherwise the binding below is skipped.
                loadCcuDevice(garageEntryId = garageEntry._id)
                ccuDevice?.let {
                    bindDevice(it, deviceId)
                }
                // re-bind whenever the stored device changes
                ccuDevice?.addChangeListener<CcuDevice> { callback: CcuDevice ->
                    bindDevice(callback, deviceId)
                }
            }
        }
        // observeForever has no lifecycle owner, so onCleared must remove this observer.
        vehicleStatusLiveData.observeForever(vehicleStatusObserver)
    }
    /**
     * Does nothing on the CCU path when either the device or the handler is missing; progress then
     * arrives through onEvent, onSuccess and onError.
     */
    fun syncOperatingCondition() = viewModelScope.launch {
        if (garageEntry.hasCuo) {
            reloadBikeState()
        } else {
            logger?.info("syncOperatingCondition() called")
            ccuDevice?.let {
                ccuHandler?.connectWith(
                    password = loginManager.getStoredProfile().ccuPassword,
                    ccuIdentifier = it.vin,
                    ccuListener = this@OperatingConditionViewModel
                )
            }
        }
    }
    /**
     * Auto-connects over BLE only for CUO entries that are claimed.
     */
    suspend fun connectBle() {
        if (garageEntry.hasCuo && garageEntry.isClaimed) {
            bleAutoconnectionService.autoconnect(garageEntry)
        }
    }
    /**
     * Stores the status text and the current time on the device record inside a Realm transaction;
     * nothing is saved when getRealm returns null.
     */
    override fun saveVehicleStatus(vehicleStatus: VehicleStatus) {
        viewModelScope.launch(Dispatchers.Main) {
            ccuDeviceRepository.getRealm()?.executeTransaction {
                ccuDevice?.vehicleStatusJson = vehicleStatus.toString()
                ccuDevice?.vehicleStatusTs = Date()
            }
        }
    }
    /**
     * The parameter shadows the garageEntry property, and the entry is read again from the
     * repository.
     */
    private fun loadCcuDevice(garageEntryId: String) {
        garageEntriesRepository.findById(garageEntryId)?.let { garageEntry ->
            if (garageEntry.isValid()) {
                garageEntry.deviceId?.let {
                    ccuDevice = ccuDeviceRepository.getByDeviceId(it)
                }
            }
        }
    }
    private fun updateFromCcuDevice() {
        ccuDevice?.let { ccuDevice ->
            if (!ccuDevice.isValid()) {
                return
            }
            // Gson returns null for a null JSON string, so a device that never saved a status
            // leaves hours and errors unchanged.
            val ccuVehicleStatus = Gson().fromJson(
                ccuDevice.vehicleStatusJson, VehicleStatus::class.java
            )
            ccuDevice.vehicleStatusTs?.also { timestamp ->
                lastUpdateText.postValue(dateFormat.format(timestamp))
            }
            ccuVehicleStatus?.let {
                operatingHoursText.postValue(
                    String.format(Locale.ROOT, "%.1f", it.operationHours().total)
                )
                val errorTerms = it.bikeErrors().map { error ->
                    AppBikeError(error.description, error.timestamp.toInt().toLong())
                }
                setErrorListEmpty(errorTerms.isEmpty())
                bikeErrorList.postValue(errorTerms)
            }
        }
    }
    /**
     * Each call creates a new handler for the device's protocol, replacing the previous one, so
     * connections always use the latest stored protocol.
     */
    private fun bindDevice(ccuDevice: CcuDevice, deviceId: String) {
        if (!ccuDevice.isValid()) {
            return
        }
        updateFromCcuDevice()
        reloadButtonEnabledState.value = true
        ccuHandler = CcuConnectionFactory.create(ccuDevice.getProtocol(), deviceId)
    }
    /**
     * An empty list shows the indicator with a count of "0"; a non-empty list hides it and leaves
     * the count text as it was.
     */
    private fun setErrorListEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            errorCountText.postValue("0")
            errorVisibility.postValue(View.VISIBLE)
        } else {
            errorVisibility.postValue(View.INVISIBLE)
        }
    }
    /**
     * When connected, reload is disabled, and the reloaded errors come back through the collect in
     * init into mergeErrors, which enables it again. Otherwise reloadEvent is delivered once to
     * the UI.
     */
    private fun reloadBikeState() {
        if (deviceParams != null && getConnectionService(deviceParams)?.isConnected() == true) {
            reloadButtonEnabledState.postValue(false)
            viewModelScope.launch {
                getVehicleStatusService(deviceParams)?.reloadErrors()
            }
        } else {
            reloadEvent.postCall()
        }
    }
    private fun mergeErrors(bikeErrors: BikeErrors?, dtcs: DTCs?) {
        logger?.info("update bike error list...")
        val merged = mutableListOf<AppBikeError>()
        // Takes the newer of the two stamps, or -1 when both are missing; for example, bike errors
        // at 5000 and no DTCs give 5000.
        val updatedAt = maxOf(bikeErrors?.updatedAt ?: -1, dtcs?.updatedAt ?: -1)
        if (updatedAt > -1) {
            lastUpdateText.value = dateFormat.format(Date(updatedAt))
        }
        // Only active DTCs are kept, and they come first in the list, each with its own timestamp
        // divided by 1000.
        dtcs?.dtcs?.filter { it.active }?.map {
            AppBikeError(it.name, it.timestamp / 1000)
        }?.let {
            merged.addAll(it)
        }
        // Every active bike error gets the shared updatedAt divided by 1000; with updatedAt -1,
        // integer division gives 0.
        bikeErrors?.activeErrors?.map {
            AppBikeError(it, updatedAt / 1000)
        }?.let {
            merged.addAll(it)
        }
        bikeErrorList.value = merged
        setErrorListEmpty(merged.size == 0)
        reloadButtonEnabledState.postValue(true)
    }
    override fun onSuccess(vehicleStatus: VehicleStatus) {
        logger?.info("onSuccess $vehicleStatus")
        // postValue passes the status to vehicleStatusObserver on the main thread, because the
        // callback may arrive on another thread.
        vehicleStatusLiveData.postValue(vehicleStatus)
    }
    override fun onError(error: Result) {
        logger?.error("onError $error")
        errorResult.postValue(
            if (error.responseCode == MobResponseCodes.INCORRECT_PASSWORD) {
                Result(CcuServiceError.login_failed)
            } else error)
        reloadButtonEnabledState.postValue(true)
    }
    override fun onEvent(ccuServiceEvent: CcuServiceEvent) {
        logger?.verbose("onEvent $ccuServiceEvent")
        // Busy and reload state mirror each other: STARTED and RESUMED set busy and disable
        // reload, SUSPENDED and COMPLETED do the reverse, and other events change nothing.
        when (ccuServiceEvent) {
            CcuServiceEvent.STARTED,
            CcuServiceEvent.RESUMED -> {
                busyState.postValue(true)
                logger?.verbose("mutableIsReloadButtonActive false")
                reloadButtonEnabledState.postValue(false)
            }
            CcuServiceEvent.SUSPENDED,
            CcuServiceEvent.COMPLETED -> {
                busyState.postValue(false)
                logger?.verbose("mutableIsReloadButtonActive true")
                reloadButtonEnabledState.postValue(true)
            }
            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        vehicleStatusLiveData.removeObserver(vehicleStatusObserver)
        ccuDevice?.removeAllChangeListeners()
    }
}
