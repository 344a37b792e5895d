/*
 * Drives a firmware update of the CUO unit tied to one garage entry, from checking the backend (or
 * using a cached or locally loaded binary) through download, upload over the unit's Wi-Fi,
 * flashing watched over Bluetooth, and a final version check after the unit reboots. One
 * UpdateState field carries the whole flow: its setter clears every view LiveData, and
 * onStateChanged then posts the views for the new state and cancels the timers that belong to
 * other states. Flows collected in init from the connection and OTA services move the state on
 * when the unit reconnects, reports flash success or failure, or reports progress. The Wi-Fi phase
 * runs through the CuoWifiManagerCallback overrides, and each outcome goes to analytics with the
 * versions, article id and VIN that loadCurrentFirmwareInfo and the update path fill in.
 */
package com.veldanix.bikeapp.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.FeatureToggles
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.CuoData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.BleAutoconnectionService
import com.veldanix.bikeapp.services.CuoFirmwareService
import com.veldanix.bikeapp.util.BluetoothUtil
import com.veldanix.bikeapp.util.DeviceParamsMapper
import com.veldanix.bikeapp.util.FeatureFlags
import com.veldanix.bikeapp.util.toSpanned
import com.veldanix.mob.services.rpc.services.normalizeVersion as versionNormalize
import com.veldanix.mob.CheckForCuoFirmwareUpdateQuery
import com.veldanix.mob.bt.BleClientRegistry
import com.veldanix.mob.resolver.exceptions.ResolverException
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.ConnectionStatus
import com.veldanix.mob.services.OtaService
import com.veldanix.mob.services.isConnected
import com.veldanix.mob.services.rpc.CuoWifiCredentialManager
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.services.rpc.RPCClient.RPCErrorException
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import com.veldanix.mobsdk.cuo.CuoWifiManager.CuoWifiManagerCallback
import com.veldanix.mobsdk.cuo.WiFiCredentials
import com.veldanix.mobsdk.getBaseService
import com.veldanix.mobsdk.getConnectionService
import com.veldanix.mobsdk.getOtaService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import network.NetworkStatus
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.math.roundToInt
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Screen model for the update page; the constructor resolves the garage entry, its device
 * parameters and RPC client once, and every later step reads those final fields.
 */
class CuoOtaUpdateViewModel(
    private var applicationContext: Context,
    garageEntryId: String,
    private val garageEntriesRepository: GarageEntryRepository,
    private val bikeModelDataRepository: BikeModelDataRepository,
    private val logger: AppLogger?,
    private val autoconnectService: BleAutoconnectionService,
    private val resolverRepository: BikeServiceRepository,
    private val userProfileRepository: UserProfileRepository,
    private val cuoFirmwareService: CuoFirmwareService,
    private val analyticsLogger: FirebaseEventLogger,
    private val featureToggles: FeatureToggles,
    private val bluetoothUtil: BluetoothUtil
) : ViewModel(), CuoWifiManagerCallback {

    /**
     * Posted false on every state change and set back to developerOptionsEnabled only in INITIAL,
     * UPDATE_AVAILABLE, NO_UPDATE_AVAILABLE and CHECK_FAILED.
     */
    val developerOptionsVisible: MutableLiveData<Boolean> = MutableLiveData()
    var progressVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Not cleared by the state setter, because every UpdateState branch in onStateChanged posts
     * its own label.
     */
    var buttonLabelRes: MutableLiveData<Int> = MutableLiveData(R.string.bluetooth_label_connecting)
    /**
     * The initial text is replaced by an empty string on the first state change, so it shows only
     * until a state is set.
     */
    var statusText: MutableLiveData<String> =
        MutableLiveData(applicationContext.getString(R.string.ota_already_updated))
    var messageText: MutableLiveData<String> = MutableLiveData("")
    /**
     * Null when no changelog is known for the shown firmware; otherwise the changelog text
     * converted to a Spanned.
     */
    var changelogText: MutableLiveData<Spanned?> = MutableLiveData(SpannedString.valueOf(""))
    /**
     * Normalized version of the firmware offered for install, posted in UPDATE_AVAILABLE and
     * DOWNLOADED.
     */
    var firmwareVersionText: MutableLiveData<String?> = MutableLiveData("")
    /**
     * Installed firmware version, set from the garage entry in loadCurrentFirmwareInfo and
     * replaced after a successful update.
     */
    var currentVersionText: MutableLiveData<String?> = MutableLiveData("")

    /**
     * Chosen once from the build flags: visible in simulated or debug builds, invisible otherwise;
     * nothing in this class changes it later.
     */
    var bleStatusVisibility: MutableLiveData<Int> =
        MutableLiveData(if (FeatureFlags.isSimulated() || FeatureFlags.isDebugBuild()) View.VISIBLE else View.INVISIBLE)
    /**
     * Chosen once: visible only in release builds.
     */
    var wifiStatusVisibility: MutableLiveData<Int> =
        MutableLiveData(if (FeatureFlags.isReleaseBuild()) View.VISIBLE else View.INVISIBLE)
    /**
     * Reset to 0 on every state change.
     */
    var progressValue: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * The following visibilities all start invisible and are reset to invisible by the state
     * setter, so each state must turn on the ones it needs.
     */
    var uploadVisibility: MutableLiveData<Int> = MutableLiveData(View.INVISIBLE)
    var checkmarkVisibility: MutableLiveData<Int> = MutableLiveData(View.INVISIBLE)
    var errorVisibility: MutableLiveData<Int> = MutableLiveData(View.INVISIBLE)
    var doneVisibility: MutableLiveData<Int> = MutableLiveData(View.INVISIBLE)
    var spinnerVisibility: MutableLiveData<Int> = MutableLiveData(View.INVISIBLE)
    var percentVisibility: MutableLiveData<Int> = MutableLiveData(View.INVISIBLE)

    /**
     * 30 second timer that fails the update if EXECUTE_UPDATE does not move on; managed only by
     * resetReconnectTimeout.
     */
    private var reconnectTimeoutJob: Job? = null
    /**
     * 90 second timer that fails the update if flashing stalls; restarted by resetFlashTimeout on
     * each progress value.
     */
    private var flashTimeoutJob: Job? = null
    /**
     * Up to 60 second wait for the unit to report a changed firmware version after flashing was
     * interrupted.
     */
    private var expectedVersionJob: Job? = null
    /**
     * Up to 60 second wait for the unit to reconnect after it reported a successful flash.
     */
    private var rebootWaitJob: Job? = null

    /**
     * Read from the app feature flags in onDeveloperOptionsReady and copied into
     * developerOptionsVisible by the states that allow it.
     */
    private var developerOptionsEnabled: Boolean = false

    /**
     * Usual path: INITIAL, CHECKING_FOR_UPDATE, UPDATE_AVAILABLE, DOWNLOADING, DOWNLOADED,
     * UPLOADING, EXECUTE_UPDATE, FLASHING, WAIT_FOR_REBOOT, UPDATE_SUCCESSFUL.
     * WAIT_FOR_EXPECTED_VERSION is entered only when Bluetooth reconnects during flashing and the
     * status cannot be read or is NotActive.
     */
    enum class UpdateState {
        INITIAL, CHECKING_FOR_UPDATE, CHECK_FAILED, UPDATE_AVAILABLE, NO_UPDATE_AVAILABLE,
        DOWNLOADING, DOWNLOADED, DOWNLOAD_FAILED, UPLOADING, EXECUTE_UPDATE, FLASHING,
        WAIT_FOR_EXPECTED_VERSION, WAIT_FOR_REBOOT, UPDATE_COMPLETED_WITH_WARNING, UPDATE_SUCCESSFUL,
        UPDATE_FAILED
    }

    /**
     * True for five states; CHECKING_FOR_UPDATE, DOWNLOADED and EXECUTE_UPDATE are not in the
     * list.
     */
    val isUpdating: Boolean
        get() = listOf(
            UpdateState.DOWNLOADING,
            UpdateState.UPLOADING,
            UpdateState.FLASHING,
            UpdateState.WAIT_FOR_EXPECTED_VERSION,
            UpdateState.WAIT_FOR_REBOOT
        ).contains(state)

    /**
     * Null until the first assignment, which happens in onDeveloperOptionsReady, checkForUpdate or
     * loadLocalFirmware.
     */
    var state: UpdateState? = null
        set(value) {
            // Setting the same value again returns here, so it neither clears the views nor reruns
            // onStateChanged.
            if (field == value) return
            field = value

            // reset views
            statusText.postValue("")
            // postValue keeps only the last pending value per LiveData, so the state-specific
            // posts that follow these resets win; a message posted before the state is assigned is
            // overwritten by the empty string from here.
            messageText.postValue("")
            progressVisible.postValue(false)
            progressValue.postValue(0)
            checkmarkVisibility.postValue(View.INVISIBLE)
            uploadVisibility.postValue(View.INVISIBLE)
            doneVisibility.postValue(View.INVISIBLE)
            spinnerVisibility.postValue(View.INVISIBLE)
            errorVisibility.postValue(View.INVISIBLE)
            percentVisibility.postValue(View.INVISIBLE)
            developerOptionsVisible.postValue(false)

            // On the main thread Main.immediate runs onStateChanged at once; from another thread
            // it runs later and reads state as it is then, not the value set here.
            viewModelScope.launch(Dispatchers.Main.immediate) { onStateChanged() }
        }
    /**
     * Only checked for a bike model to decide whether deviceParams is built.
     */
    private val bikeModelData: BikeModelData?
    private var localFirmware: AtomicBoolean = AtomicBoolean(false)
    /**
     * Metadata of the binary to install: from the backend check, from the firmware cache, or a
     * placeholder for a local binary. Cleared after a successful update.
     */
    private var firmwareUpdate: CheckForCuoFirmwareUpdateQuery.Data1? = null
    /**
     * The binary that onWiFiConnected uploads; filled by download, cache or local load and cleared
     * after success.
     */
    private var firmwareBytes: ByteArray? = null
    /**
     * Looked up with !! in init, so an id with no stored entry makes construction throw.
     */
    private val garageEntry: GarageEntry
    /**
     * Null when the article has no bike model; every service call and flow below goes through
     * ?.let, so with null nothing is collected or sent.
     */
    private val deviceParams: DeviceParams?
    private val rpcClient: RPCClient?
    private var wifiConnectAllowed = true
    /**
     * Frozen snapshot of the installed versions from loadCurrentFirmwareInfo, replaced after
     * success; all "old version" analytics values come from here.
     */
    private var cuoData: CuoData? = null
    /**
     * Holds the string "null" when the unit reports no VIN or a blank one.
     */
    private var vin: String? = null
    /**
     * Lets only the first error of an upload attempt change state and send analytics; cleared
     * again in prepareUpload.
     */
    private var errorReported: Boolean = false
    /**
     * One-shot signals for the screen, each exposed through a getter below.
     */
    private val wifiDisabledEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val wifiApEnabledEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val wifiConnectFailedEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val wifiStartEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val uploadReadyEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val uploadEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val wifiCanceledEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val bluetoothOffEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val firmwareReadyEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Carries a localized message for the error the screen should show.
     */
    private val errorEvent: SingleLiveEvent<String> = SingleLiveEvent()

    val wifiDisabled get() = wifiDisabledEvent
    val wifiApEnabled get() = wifiApEnabledEvent
    val wifiConnectFailed get() = wifiConnectFailedEvent
    val wifiStart get() = wifiStartEvent
    val uploadReady get() = uploadReadyEvent
    val upload get() = uploadEvent
    val wifiCanceled get() = wifiCanceledEvent
    val bluetoothOff get() = bluetoothOffEvent
    val firmwareReady get() = firmwareReadyEvent
    val error get() = errorEvent
    /**
     * Null unless the device type is CUO and it has a device id.
     */
    val rpc: RPCClient? get() = rpcClient

    init {
        // The garage entry must exist before anything else can be resolved.
        garageEntry = garageEntriesRepository.findById(garageEntryId)!!
        bikeModelData = bikeModelDataRepository.findModelByArticleId(garageEntry.articleId)
        // DeviceParams are built only when the article maps to a bike model; otherwise the update
        // cannot talk to the unit at all.
        deviceParams = if (bikeModelData?.bikeModel != null) {
            DeviceParamsMapper.toDeviceParams(
                garageEntry,
                featureToggles.enabledFeatures.value
            )
        } else {
            null
        }
        // An RPC client is taken from the registry only for CUO devices with a device id.
        rpcClient = deviceParams?.takeIf { it.deviceType == DeviceType.CUO }?.deviceId?.let {
            BleClientRegistry.rpcClient(it)
        }

        // Runs on every CONNECTED emission and dispatches by the state at that moment; in all
        // other states a reconnect is ignored.
        viewModelScope.launch {
            deviceParams?.let { getConnectionService(it) }?.connectionStatus
                ?.filter { it.connectionState == ConnectionState.CONNECTED }
                ?.collect {
                    when (state) {
                        UpdateState.EXECUTE_UPDATE -> onReconnectedInExecuteUpdate()
                        UpdateState.FLASHING -> onReconnectedWhileFlashing()
                        UpdateState.WAIT_FOR_REBOOT -> onCuoRebooted()
                        else -> {}
                    }
                }
        }

        // A true updateSucceeded value moves to WAIT_FOR_REBOOT whatever the current state is.
        viewModelScope.launch {
            deviceParams?.let { getOtaService(it) }?.updateSucceeded
                ?.filter { it }
                ?.collect { awaitCuoReboot() }
        }
        viewModelScope.launch {
            // Any non-null flash failure from the OTA service ends the update as failed, again
            // without checking the state.
            deviceParams?.let { getOtaService(it) }?.updateFailed?.filterNotNull()?.collect { updateFailed ->
                reportUpdateFailure(
                    cuoData?.fwVersion?.versionNormalize(),
                    localFirmware.get(),
                    "CUO flash error: $updateFailed"
                )
            }
        }
        viewModelScope.launch {
            // Progress only counts while FLASHING: each value restarts the 90 second timer, and a
            // value such as 42.6 is shown as "43%".
            deviceParams?.let { getOtaService(it) }?.flashProgress?.filterNotNull()?.collect { flashProgress ->
                if (state == UpdateState.FLASHING) {
                    resetFlashTimeout()
                    statusText.postValue("${flashProgress.roundToInt()}%")
                }
            }
        }
        viewModelScope.launch {
            // Upload progress goes to messageText only in UPLOADING, for example 99.5 becomes
            // "100% uploaded".
            deviceParams?.let { getOtaService(it) }?.uploadProgress?.filterNotNull()?.collect { uploadProgress ->
                if (state == UpdateState.UPLOADING) {
                    messageText.postValue("${uploadProgress.roundToInt()}% uploaded")
                }
            }
        }
    }

    /**
     * Becomes true only after uploadOtaUpdate succeeds; onWiFiDisconnected reads it to tell a
     * finished upload, which leads to executing the update, from a broken one.
     */
    private val uploadInProgress: AtomicBoolean = AtomicBoolean(false)

    /**
     * Checks the result once the unit is back: it reads the first non-null hardware and firmware
     * values from the base service, compares them with the old or expected version and ends in
     * success, warning or failure. Called from the connection collector in WAIT_FOR_REBOOT and
     * from awaitExpectedVersion.
     */
    private suspend fun onCuoRebooted() {
        try {
            // Despite its name this holds the hardware version flow's value and is passed to
            // reportUpdateSuccess as the hardware version.
            val currentVersion: String? =
                deviceParams?.let { getBaseService(it) }?.hardwareVersion?.filterNotNull()?.first()

            val firmwareVersion: String? =
                deviceParams?.let { getBaseService(it) }?.firmwareVersion?.filterNotNull()?.first()?.versionNormalize()

            val prevFirmwareVersion = cuoData?.fwVersion?.versionNormalize()
            logger?.info("[CuoOtaUpdateViewModel] firmware version after update = $firmwareVersion")

            // the version of a local binary is unknown, so only a version change can be checked
            if (localFirmware.get()) {
                // Local case, for example: old "1.2" and new "1.3" after normalization count as
                // success, while "1.2" and "1.2" end in a warning.
                if (firmwareVersion != prevFirmwareVersion) {
                    logger?.info("[CuoOtaUpdateViewModel] expected firmware version after update unknown because local")
                    logger?.info("[CuoOtaUpdateViewModel] assume update success because version changed from $prevFirmwareVersion to $firmwareVersion")
                    reportUpdateSuccess(currentVersion, prevFirmwareVersion, firmwareVersion, true)
                } else {
                    reportUpdateCompletedWithWarning(
                        prevFirmwareVersion, firmwareVersion, true,
                        "Firmware version still the same after reboot"
                    )
                }
                return
            }

            // Needs firmwareUpdate set; a null here throws into the catch below, which only
            // reports a failure while waiting for the expected version.
            val expectedFirmwareVersion = firmwareUpdate!!.firmwareVersion().versionNormalize()
            logger?.info("[CuoOtaUpdateViewModel] expected firmware version after update = $expectedFirmwareVersion")

            // Remote case: the reported version must equal the offered version after normalization
            // on both sides, otherwise the update counts as failed.
            if (firmwareVersion != expectedFirmwareVersion) {
                messageText.postValue("CUO reconnected")
                reportUpdateFailure(
                    prevFirmwareVersion, false,
                    "the firmware after the update is not the latest"
                )
                return
            }

            reportUpdateSuccess(currentVersion, prevFirmwareVersion, firmwareVersion)
        } catch (ex: Exception) {
            logger?.error("[CuoOtaUpdateViewModel] error at onCuoRebooted: ${ex.message}")
            // Outside WAIT_FOR_EXPECTED_VERSION a read error is only logged; in WAIT_FOR_REBOOT
            // the reboot timer then ends the update after 60 seconds. Cancellation is not
            // reported.
            if (state == UpdateState.WAIT_FOR_EXPECTED_VERSION && ex !is CancellationException) {
                reportUpdateFailure(
                    cuoData?.fwVersion?.versionNormalize(),
                    localFirmware.get(),
                    "could not read firmware version after update: ${ex.message}"
                )
            }
        }
    }

    /**
     * Asks the firmware service whether a newer binary exists and maps the outcome onto a state.
     * CHECKING_FOR_UPDATE is set first so the button shows the checking label while the call runs.
     */
    private suspend fun checkForUpdate() {
        state = UpdateState.CHECKING_FOR_UPDATE
        if (!NetworkStatus.isOnline()) {
            logger?.warning("[CuoOtaUpdateViewModel] no internet connection")
            // Offline, hasCachedFirmware also fills firmwareUpdate and firmwareBytes, which
            // DOWNLOADED reads at once; without a usable cache the check fails.
            state = when (hasCachedFirmware()) {
                false -> UpdateState.CHECK_FAILED
                true -> {
                    logger?.info("[CuoOtaUpdateViewModel] using cached firmware: $firmwareUpdate")
                    UpdateState.DOWNLOADED
                }
            }
            // Posted after the state, so the setter's reset does not erase it.
            messageText.postValue("no internet connection")
            return
        }

        val result = cuoFirmwareService.checkForFirmwareUpdate(garageEntry)
        result.onSuccess { outcome ->
            val data = outcome?.data()
            // A successful call without data means the backend has nothing newer.
            if (data != null) {
                firmwareUpdate = data
                state = UpdateState.UPDATE_AVAILABLE
            } else {
                state = UpdateState.NO_UPDATE_AVAILABLE
            }
        }

        result.onFailure { ex ->
            if (ex is ResolverException) {
                val resolverError = ex.resolverError
                // The backend answers 404 when there is no update, so that code is treated as up
                // to date; any other code fails the check with text such as "message (500)".
                if (resolverError.code == 404) {
                    state = UpdateState.NO_UPDATE_AVAILABLE
                } else {
                    state = UpdateState.CHECK_FAILED
                    val errorMessage = "${resolverError.errorMsg} (${resolverError.code})"
                    messageText.postValue(errorMessage)
                }
            } else {
                // Any other exception ends in UPDATE_FAILED rather than CHECK_FAILED, so the
                // button then leads to prepareUpload.
                state = UpdateState.UPDATE_FAILED
                messageText.postValue("could not authenticate user")
                logger?.error("[CuoOtaUpdateViewModel] could not authenticate user")
            }
        }
    }

    /**
     * Handles a Bluetooth reconnect while waiting for the unit to start the update: turns the
     * unit's Wi-Fi off, asks for the update status and picks the next step.
     */
    private suspend fun onReconnectedInExecuteUpdate() {
        logger?.warning("[CuoOtaUpdateViewModel] reconnected BT while state is execute update -> check update status")
        // Launched without waiting, so the status query below does not depend on it finishing.
        disableCuoWifi()
        val otaService = deviceParams?.let { getOtaService(it) }
        val statusResult = otaService?.getUpdateStatus()
        // The status call suspends; if the timeout or another callback moved the state meanwhile,
        // the result is dropped.
        if (state != UpdateState.EXECUTE_UPDATE) {
            logger?.warning("[CuoOtaUpdateViewModel] got update status result ($statusResult), but state is already $state")
            return
        }
        statusResult?.let { result ->
            result.exceptionOrNull()
                ?.let { logger?.warning("[CuoOtaUpdateViewModel] Failed to get status on reconnect: $it") }
            result.onSuccess { status ->
                logger?.warning("[CuoOtaUpdateViewModel] status after BT reconnect is $status")
                when (status) {
                    is OtaService.UpdateStatus.InProgress -> {
                        // Setting FLASHING also makes onStateChanged cancel the reconnect timer;
                        // the percent is posted after the state so it survives the setter's reset.
                        state = UpdateState.FLASHING
                        resetFlashTimeout()
                        statusText.postValue("${status.progressPercentage.roundToInt()}%")
                    }

                    is OtaService.UpdateStatus.NotActive -> {
                        // Not started yet, or upload done but not executed: the 30 second window
                        // is restarted and the execute call is sent again.
                        resetReconnectTimeout()
                        startExecuteUpdate()
                    }

                    is OtaService.UpdateStatus.UploadFinished -> {
                        resetReconnectTimeout()
                        startExecuteUpdate()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Handles a Bluetooth reconnect during flashing: asks the unit for the update status and
     * either keeps waiting, fails, or waits for the new version.
     */
    private suspend fun onReconnectedWhileFlashing() {
        logger?.warning("[CuoOtaUpdateViewModel] reconnected BT while state is flashing -> check update status")

        val otaService = deviceParams?.let { getOtaService(it) }
        val statusResult = otaService?.getUpdateStatus()
        // Same stale-result check as in EXECUTE_UPDATE, because the status call suspends.
        if (state != UpdateState.FLASHING) {
            logger?.warning("[CuoOtaUpdateViewModel] got update status result ($statusResult), but state is already $state")
            return
        }
        statusResult?.let { result ->
            result.exceptionOrNull()?.let {
                logger?.warning("[CuoOtaUpdateViewModel] Failed to get status after reconnect: $it")
                // If the status cannot be read, the flash may still have worked, so the code waits
                // for a changed version instead of failing.
                awaitExpectedVersion()
            }
            result.onSuccess { status ->
                logger?.warning("[CuoOtaUpdateViewModel] status after BT reconnect is $status")
                when (status) {
                    is OtaService.UpdateStatus.InProgress -> {
                        resetFlashTimeout()
                        statusText.postValue("${status.progressPercentage.roundToInt()}%")
                    }

                    is OtaService.UpdateStatus.Failed -> {
                        reportUpdateFailure(
                            cuoData?.fwVersion?.versionNormalize(),
                            localFirmware.get(),
                            "CUO flash error: $status"
                        )
                    }

                    is OtaService.UpdateStatus.NotActive -> awaitExpectedVersion()

                    is OtaService.UpdateStatus.UploadFinished -> {
                        logger?.warning("CUO reconnect with status upload finished during flashing")
                        reportUpdateFailure(
                            cuoData?.fwVersion?.versionNormalize(),
                            localFirmware.get(),
                            "unexpected state of CUO while flashing (status is upload finished)"
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Maps Wi-Fi error codes to screen events and analytics; a cancel only posts its event, and
     * null or other codes do nothing.
     */
    private fun handleWifiErrorCode(errorCode: CuoWifiManagerCallback.ErrorCode? = null) {
        when (errorCode) {
            CuoWifiManagerCallback.ErrorCode.WifiDisabled -> {
                wifiDisabledEvent.postCall()
                reportError("WiFi disabled")
            }

            CuoWifiManagerCallback.ErrorCode.WifiApEnabled -> {
                reportError("WiFi AP enabled")
                wifiApEnabledEvent.postCall()
            }

            CuoWifiManagerCallback.ErrorCode.WifiConnectFailed -> {
                // Allows the credentials to be set up again on the next prepareUpload.
                wifiConnectAllowed = true
                wifiConnectFailedEvent.postCall()
                reportError("WiFi connection failed")
            }

            CuoWifiManagerCallback.ErrorCode.WifiConnectCanceled -> {
                wifiCanceledEvent.postCall()
            }

            else -> {}
        }
    }

    /**
     * The state check keeps a timer that fires after the state moved on from overriding the newer
     * state.
     */
    private fun onExecuteUpdateTimeout() {
        if (state == UpdateState.EXECUTE_UPDATE) {
            state = UpdateState.UPDATE_FAILED
            messageText.postValue("execute update timed out")
            reportError("execute update timeout")
        }
    }

    /**
     * Not guarded by state; onStateChanged cancels the flash timer whenever the state is not
     * FLASHING.
     */
    private fun onFlashTimeout() {
        state = UpdateState.UPDATE_FAILED
        messageText.postValue("flashing timed out")
        reportError("CUO flash timeout")
    }

    /**
     * Posts the views for the current state on top of the setter's reset, then stops the timers
     * that belong to other states.
     */
    private fun onStateChanged() {
        logger?.info("[CuoOtaUpdateViewModel] updated state to $state")
        when (state) {
            UpdateState.INITIAL -> {
                buttonLabelRes.postValue(R.string.ota_check_new_updates)
                progressVisible.postValue(true)
                developerOptionsVisible.postValue(developerOptionsEnabled)
            }

            UpdateState.CHECKING_FOR_UPDATE -> {
                buttonLabelRes.postValue(R.string.ota_checking)
            }

            UpdateState.UPDATE_AVAILABLE -> {
                buttonLabelRes.postValue(R.string.ota_download)
                progressVisible.postValue(true)
                percentVisibility.postValue(View.VISIBLE)
                spinnerVisibility.postValue(View.VISIBLE)
                developerOptionsVisible.postValue(developerOptionsEnabled)
                // UPDATE_AVAILABLE is only set in checkForUpdate right after firmwareUpdate is
                // assigned.
                firmwareVersionText.postValue(firmwareUpdate!!.firmwareVersion().versionNormalize())
                changelogText.postValue(firmwareUpdate?.changelog()?.toSpanned())
            }

            UpdateState.NO_UPDATE_AVAILABLE -> {
                buttonLabelRes.postValue(R.string.ota_check_new_updates)
                statusText.postValue(applicationContext.getString(R.string.ota_already_updated))
                progressVisible.postValue(true)
                checkmarkVisibility.postValue(View.VISIBLE)
                developerOptionsVisible.postValue(developerOptionsEnabled)
            }

            UpdateState.DOWNLOADING -> {
                buttonLabelRes.postValue(R.string.ota_downloading)
                uploadVisibility.postValue(View.VISIBLE)
                percentVisibility.postValue(View.VISIBLE)
                spinnerVisibility.postValue(View.VISIBLE)
            }

            UpdateState.DOWNLOADED -> {
                // The source note is posted after the setter's reset, so it shows together with
                // the downloaded status.
                if (localFirmware.get()) messageText.postValue("from local filesystem")
                statusText.postValue(applicationContext.getString(R.string.ota_downloaded))
                buttonLabelRes.postValue(R.string.ota_install)
                progressVisible.postValue(true)
                percentVisibility.postValue(View.VISIBLE)
                spinnerVisibility.postValue(View.VISIBLE)
                // Needs firmwareUpdate; the download, cache and local-load paths assign it before
                // entering DOWNLOADED.
                firmwareVersionText.postValue(firmwareUpdate!!.firmwareVersion().versionNormalize())
                changelogText.postValue(firmwareUpdate?.changelog()?.toSpanned())
            }

            UpdateState.DOWNLOAD_FAILED -> {
                // Shown through the one-shot error event as well as by the error icon below.
                errorEvent.postValue(applicationContext.getString(R.string.ota_download_failed))
                buttonLabelRes.postValue(R.string.ota_retry)
                progressVisible.postValue(true)
                errorVisibility.postValue(View.VISIBLE)
                percentVisibility.postValue(View.VISIBLE)
                spinnerVisibility.postValue(View.VISIBLE)
            }

            UpdateState.UPLOADING -> {
                statusText.postValue(applicationContext.getString(R.string.ota_copy_file_to_cuo))
                buttonLabelRes.postValue(R.string.ota_installing)
                uploadVisibility.postValue(View.VISIBLE)
                percentVisibility.postValue(View.VISIBLE)
                spinnerVisibility.postValue(View.VISIBLE)
            }

            UpdateState.EXECUTE_UPDATE -> {
                messageText.postValue("upload complete. execute update ...")
                buttonLabelRes.postValue(R.string.ota_installing)
                uploadVisibility.postValue(View.VISIBLE)
                percentVisibility.postValue(View.VISIBLE)
                spinnerVisibility.postValue(View.VISIBLE)
            }

            UpdateState.FLASHING -> {
                messageText.postValue("update executed. flashing ...")
                buttonLabelRes.postValue(R.string.ota_installing)
                uploadVisibility.postValue(View.VISIBLE)
                percentVisibility.postValue(View.VISIBLE)
                spinnerVisibility.postValue(View.VISIBLE)
            }

            UpdateState.WAIT_FOR_EXPECTED_VERSION -> {
                messageText.postValue("flashing interrupted, wait for updated firmware")
                buttonLabelRes.postValue(R.string.ota_installing)
                uploadVisibility.postValue(View.VISIBLE)
                percentVisibility.postValue(View.VISIBLE)
                spinnerVisibility.postValue(View.VISIBLE)
            }

            UpdateState.WAIT_FOR_REBOOT -> {
                statusText.postValue(applicationContext.getString(R.string.ota_flash_success))
                buttonLabelRes.postValue(R.string.ota_installing)
                uploadVisibility.postValue(View.VISIBLE)
                percentVisibility.postValue(View.VISIBLE)
                spinnerVisibility.postValue(View.VISIBLE)
            }

            UpdateState.UPDATE_COMPLETED_WITH_WARNING -> {
                statusText.postValue(applicationContext.getString(R.string.ota_done))
                buttonLabelRes.postValue(R.string.ota_retry)
                progressVisible.postValue(true)
                doneVisibility.postValue(View.VISIBLE)
                percentVisibility.postValue(View.VISIBLE)
                spinnerVisibility.postValue(View.VISIBLE)
            }

            UpdateState.UPDATE_SUCCESSFUL -> {
                statusText.postValue(applicationContext.getString(R.string.ota_done))
                buttonLabelRes.postValue(R.string.ota_check_new_updates)
                progressVisible.postValue(true)
                checkmarkVisibility.postValue(View.VISIBLE)
            }

            UpdateState.CHECK_FAILED -> {
                // The network is checked again here, so an offline failure shows the no-internet
                // text and any other failure the generic check-failed text.
                if (!NetworkStatus.isOnline()) {
                    errorEvent.postValue(applicationContext.getString(R.string.add_bike_no_internet_description))
                } else {
                    errorEvent.postValue(applicationContext.getString(R.string.ota_check_failed))
                }
                buttonLabelRes.postValue(R.string.ota_retry)
                progressVisible.postValue(true)
                errorVisibility.postValue(View.VISIBLE)
                developerOptionsVisible.postValue(developerOptionsEnabled)
            }

            UpdateState.UPDATE_FAILED -> {
                errorEvent.postValue(applicationContext.getString(R.string.ota_update_failed))
                buttonLabelRes.postValue(R.string.ota_retry)
                progressVisible.postValue(true)
                errorVisibility.postValue(View.VISIBLE)
                percentVisibility.postValue(View.VISIBLE)
                spinnerVisibility.postValue(View.VISIBLE)
            }

            else -> {}
        }

        // Each cancel runs in its own launched coroutine. For example entering FLASHING cancels
        // the expected-version, reboot and reconnect timers but keeps the flash timer, while
        // entering UPDATE_SUCCESSFUL cancels all four.
        if (state != UpdateState.WAIT_FOR_EXPECTED_VERSION) viewModelScope.launch { expectedVersionJob?.cancel() }
        if (state != UpdateState.WAIT_FOR_REBOOT) viewModelScope.launch { rebootWaitJob?.cancel() }
        if (state != UpdateState.FLASHING) viewModelScope.launch { resetFlashTimeout(true) }
        if (state != UpdateState.EXECUTE_UPDATE) viewModelScope.launch { resetReconnectTimeout(true) }
    }

    /**
     * Ends the flow with a warning for a finished update whose result cannot be confirmed; only
     * onCuoRebooted's local path calls it.
     */
    private fun reportUpdateCompletedWithWarning(
        cuoVersionBeforeUpdate: String?,
        cuoVersionAfterUpdate: String?,
        isLocal: Boolean = false,
        reason: String
    ) {
        // report partially successful update result
        if (isLocal) logger?.warning("[CuoOtaUpdateViewModel] update completed with warning (local firmware)")
        else logger?.warning("[CuoOtaUpdateViewModel] update completed with warning")
        // The state is set before the reason is posted so the setter's cleared message does not
        // overwrite it.
        state = UpdateState.UPDATE_COMPLETED_WITH_WARNING
        logger?.warning("[CuoOtaUpdateViewModel] reason: $reason")
        messageText.postValue(reason)
        // Missing values are sent as the string "null" so every analytics parameter is present.
        val hardwareVersion = cuoData?.hwVersion ?: "null"
        analyticsLogger.log(
            "ota_cuo_update_unknown_result",
            hashMapOf(
                "local" to isLocal.toString(),
                "hw_version" to hardwareVersion,
                "fw_version_old" to (cuoVersionBeforeUpdate ?: "null"),
                "fw_version_new" to (cuoVersionAfterUpdate ?: "null"),
                "article_id" to garageEntry.articleId,
                "vin" to (vin ?: "null"),
                "failure_reason" to reason
            )
        )
    }

    /**
     * Ends the flow as failed, shows the reason and sends a failure event; the new-version field
     * is the offered firmware's normalized version, or "null" when none is held.
     */
    private fun reportUpdateFailure(cuoVersionBeforeUpdate: String?, isLocal: Boolean = false, reason: String) {
        // State first, then the message, for the same reset-order reason as in the warning report.
        state = UpdateState.UPDATE_FAILED
        logger?.warning("[CuoOtaUpdateViewModel] $reason")
        messageText.postValue(reason)
        val hardwareVersion = cuoData?.hwVersion ?: "null"
        val firmwareVersionNew = firmwareUpdate?.firmwareVersion()?.versionNormalize() ?: "null"
        analyticsLogger.log(
            "ota_cuo_update_failed",
            hashMapOf(
                "local" to isLocal.toString(),
                "hw_version" to hardwareVersion,
                "fw_version_old" to (cuoVersionBeforeUpdate ?: "null"),
                "fw_version_new" to firmwareVersionNew,
                "article_id" to garageEntry.articleId,
                "vin" to (vin ?: "null"),
                "failure_reason" to reason
            )
        )
    }

    /**
     * Ends the flow as successful, sends the success event, records the install for remote
     * firmware, drops the held binary and makes the new version the current one.
     */
    private fun reportUpdateSuccess(
        hardwareVersion: String?,
        cuoVersionBeforeUpdate: String?,
        cuoVersionAfterUpdate: String?,
        isLocal: Boolean = false
    ) {
        // report successful update result
        when (isLocal) {
            true -> logger?.info("[CuoOtaUpdateViewModel] update successful (local firmware)")
            false -> logger?.info("[CuoOtaUpdateViewModel] update successful")
        }
        state = UpdateState.UPDATE_SUCCESSFUL
        analyticsLogger.log(
            "ota_cuo_update_succeeded", hashMapOf(
                "local" to isLocal.toString(),
                "hw_version" to (hardwareVersion ?: "null"),
                "fw_version_old" to (cuoVersionBeforeUpdate ?: "null"),
                "fw_version_new" to (cuoVersionAfterUpdate ?: "null"),
                "article_id" to garageEntry.articleId,
                "vin" to (vin ?: "null")
            )
        )
        if (!isLocal) {
            // Needs firmwareUpdate, so this must run before it is cleared below.
            cuoFirmwareService.onFirmwareInstalled(
                firmwareUpdate!!.firmwareVersion().versionNormalize(),
                firmwareUpdate!!.hardwareVersion()
            )
        }
        firmwareUpdate = null
        firmwareBytes = null
        // The new snapshot makes the just-installed version the "old" version for any further
        // update run.
        cuoData = CuoData(
            hwVersion = hardwareVersion,
            fwVersion = cuoVersionAfterUpdate
        )
        currentVersionText.postValue(cuoVersionAfterUpdate)
        messageText.postValue("CUO reconnected")
    }

    /**
     * Sends only a failure analytics event and changes no state or view; unlike
     * reportUpdateFailure the versions are sent as stored, without normalization.
     */
    private fun reportError(errorMessage: String) {
        viewModelScope.launch {
            val data = cuoData
            // skip reporting once the realm objects are no longer valid
            if (garageEntry.isValid && (data == null || data.isValid)) {
                val hardwareVersion = cuoData?.hwVersion ?: "null"
                val firmwareVersionOld = cuoData?.fwVersion ?: "null"
                val firmwareVersionNew = firmwareUpdate?.firmwareVersion() ?: "null"
                analyticsLogger.log(
                    "ota_cuo_update_failed",
                    hashMapOf(
                        "local" to localFirmware.get().toString(),
                        "hw_version" to hardwareVersion,
                        "fw_version_old" to firmwareVersionOld,
                        "fw_version_new" to firmwareVersionNew,
                        "article_id" to garageEntry.articleId,
                        "vin" to (vin ?: "null"),
                        "failure_reason" to errorMessage
                    )
                )
            }
        }
    }

    /**
     * Cancels the running execute timer and, unless cancel is true, starts a new 30 second one
     * that calls onExecuteUpdateTimeout.
     */
    private fun resetReconnectTimeout(cancel: Boolean = false) {
        logger?.info("[CuoOtaUpdateViewModel] reset reconnect timeout (cancel = $cancel)")
        reconnectTimeoutJob?.cancel()
        if (!cancel) reconnectTimeoutJob = viewModelScope.launch {
            delay(30000) // 30s
            onExecuteUpdateTimeout()
        }
    }

    /**
     * Asks the unit over RPC to turn its Wi-Fi off; a missing client or a failed call is silently
     * ignored.
     */
    private fun disableCuoWifi() {
        viewModelScope.launch {
            logger?.info("[CuoOtaUpdateViewModel] disabling Wi-Fi on the CUO")
            val client = rpcClient ?: return@launch
            client.wifiControl(0).onSuccess {
                logger?.info("[CuoOtaUpdateViewModel] disabling Wi-Fi on the CUO was successful")
            }
        }
    }

    /**
     * Downloads and validates the offered binary, caches it and moves to DOWNLOADED, or to
     * DOWNLOAD_FAILED on any error.
     */
    private fun startDownload() {
        state = UpdateState.DOWNLOADING
        if (!NetworkStatus.isOnline()) {
            state = UpdateState.DOWNLOAD_FAILED
            logger?.warning("[CuoOtaUpdateViewModel] no internet connection")
            messageText.postValue("no internet connection")
            return
        }
        // A local copy keeps the launched coroutine working on this metadata even if the field
        // changes meanwhile.
        val firmwareUpdate = firmwareUpdate
        if (firmwareUpdate == null) {
            state = UpdateState.NO_UPDATE_AVAILABLE
            messageText.postValue("update not stored properly")
            logger?.error("[CuoOtaUpdateViewModel] update not stored properly")
            return
        }

        viewModelScope.launch {
            val firmwareOutcome = downloadFirmware(firmwareUpdate)

            // Chains download and validation: a downloaded empty body turns into a failure such as
            // "Firmware file size is 0", a download error passes through unchanged.
            val outcome: Result<ByteArray> = firmwareOutcome.fold(
                onSuccess = { bytes -> validateFirmware(bytes).map { bytes } },
                onFailure = { Result.failure(it) }
            )

            outcome.onSuccess { fw ->
                cuoFirmwareService.cacheFirmware(firmwareUpdate, fw)
                firmwareBytes = fw
                localFirmware.set(false)
                state = UpdateState.DOWNLOADED
                logger?.info("[CuoOtaUpdateViewModel] firmware downloaded and cached successfully")
                logger?.info("[CuoOtaUpdateViewModel] firmware file size = ${fw.size}")
            }
            outcome.onFailure { error ->
                state = UpdateState.DOWNLOAD_FAILED
                logger?.error("[CuoOtaUpdateViewModel] $error")
                reportError("Download failed")
                // Long error texts are cut to their first 100 characters for display.
                messageText.postValue(error.message.toString().take(100))
            }
        }
    }

    /**
     * Same pattern as resetReconnectTimeout but with 90 seconds and onFlashTimeout.
     */
    private fun resetFlashTimeout(cancel: Boolean = false) {
        logger?.info("[CuoOtaUpdateViewModel] reset flash timeout (cancel = $cancel)")
        flashTimeoutJob?.cancel()
        if (!cancel) flashTimeoutJob = viewModelScope.launch {
            delay(90000) // 90s
            onFlashTimeout()
        }
    }

    /**
     * Starts flashing on the unit after the upload; depending on the RPC schema version it either
     * sends an explicit execute call or assumes the unit flashes on its own.
     */
    private fun startExecuteUpdate() {
        viewModelScope.launch {
            val schemaVersion: Double? = rpcClient?.baseService?.schemaVersion?.firstOrNull()
            // only schema versions up to 87 need an explicit execute call
            if (schemaVersion == null || !(schemaVersion <= 87.0)) {
                state = UpdateState.FLASHING
                resetFlashTimeout()
                return@launch
            }

            // Without device parameters it returns and leaves the state unchanged, so the 30
            // second timer decides.
            val otaService = deviceParams?.let { getOtaService(it) } ?: return@launch
            val outcome = otaService.executeUpdate("ota_update.bin")
            outcome.exceptionOrNull()?.let { ex ->
                logger?.warning("execute update failed: $ex")
                if (state == UpdateState.EXECUTE_UPDATE) {
                    val connectionService = deviceParams?.let { getConnectionService(it) }
                    // While disconnected the error is not final: the reconnect collector will
                    // query the status again, and the 30 second timer still runs.
                    if (connectionService != null && !connectionService.isConnected) {
                        logger?.error("execute update failed, waiting for reconnection: $ex")
                        messageText.postValue("Execute update failed (CUO disconnected). Waiting for reconnection...")
                    } else {
                        // Goes through onError, which acts only if no error was reported in this
                        // attempt.
                        onError(ex as Exception)
                    }
                } else {
                    logger?.warning("execute update failed but state is already $state: $ex")
                }
            }
            outcome.onSuccess {
                state = UpdateState.FLASHING
                resetFlashTimeout()
            }
        }
    }

    /**
     * Fetches the binary over HTTP on the IO dispatcher and wraps every error in a Result.
     */
    private suspend fun downloadFirmware(
        firmwareVersion: CheckForCuoFirmwareUpdateQuery.Data1
    ): Result<ByteArray> {
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(firmwareVersion.filePath().replace("#", "%23"))
            .get()
            .build()

        return withContext(Dispatchers.IO) {
            runCatching {
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) error("Firmware download failed with HTTP ${response.code}")
                    response.body!!.bytes()
                }
            }
        }
    }

    /**
     * The only check is that the binary is not empty; any non-empty content passes.
     */
    private fun validateFirmware(firmwareFileData: ByteArray): Result<Unit> {
        if (firmwareFileData.isEmpty()) {
            val err = Exception("Firmware file size is 0")
            return Result.failure(err)
        }

        return Result.success(Unit)
    }

    /**
     * Waits up to 60 seconds for the unit to report a firmware version different from the one held
     * before the update, then checks the result through onCuoRebooted.
     */
    private fun awaitExpectedVersion() {
        state = UpdateState.WAIT_FOR_EXPECTED_VERSION
        expectedVersionJob?.cancel()
        expectedVersionJob = viewModelScope.launch {
            // Taken at the start, so later changes to cuoData do not change what counts as
            // different.
            val currentFirmwareVersion = cuoData?.fwVersion?.versionNormalize()
            try {
                withTimeout(60000) { // 60s
                    // Without device parameters the wait ends at once, without a failure and
                    // without leaving this state.
                    val baseService = deviceParams?.let { getBaseService(it) } ?: return@withTimeout
                    // For example with old "1.4", readings "1.4" then "1.5" resume on "1.5".
                    baseService.firmwareVersion.filterNotNull()
                        .first { it.versionNormalize() != currentFirmwareVersion }
                    onCuoRebooted()
                }
            } catch (e: TimeoutCancellationException) {
                // A timeout after the state already moved on is only logged.
                if (state == UpdateState.WAIT_FOR_EXPECTED_VERSION) {
                    reportUpdateFailure(
                        currentFirmwareVersion,
                        localFirmware.get(),
                        "firmware not updated within expected time"
                    )
                } else {
                    logger?.info("[CuoOtaUpdateViewModel] ignore wait for expected version timeout")
                }
            }
        }
    }

    /**
     * Waits up to 60 seconds for the reconnect collector to leave WAIT_FOR_REBOOT via
     * onCuoRebooted, polling the state once per second.
     */
    private fun awaitCuoReboot() {
        state = UpdateState.WAIT_FOR_REBOOT
        rebootWaitJob?.cancel()
        rebootWaitJob = viewModelScope.launch {
            val currentFirmwareVersion = cuoData?.fwVersion?.versionNormalize()
            try {
                withTimeout(60000) { // 60s
                    while (state == UpdateState.WAIT_FOR_REBOOT) delay(1000)
                }
            } catch (e: TimeoutCancellationException) {
                // If the state is still WAIT_FOR_REBOOT after 60 seconds, the unit never came back
                // and the update fails.
                if (state == UpdateState.WAIT_FOR_REBOOT) {
                    reportUpdateFailure(
                        currentFirmwareVersion,
                        localFirmware.get(),
                        "CUO didn't reconnect within expected time"
                    )
                } else {
                    logger?.info("[CuoOtaUpdateViewModel] ignore wait for reboot timeout")
                }
            }
        }
    }

    /**
     * Starts Bluetooth autoconnection only for entries that have a CUO and are claimed.
     */
    suspend fun autoconnectIfClaimed() {
        val entry = garageEntry
        if (entry.hasCuo && entry.isClaimed) {
            autoconnectService.autoconnect(entry)
        }
    }

    /**
     * Reads the developer flag before the first state is set, so that state already shows the
     * right options.
     */
    fun onDeveloperOptionsReady() {
        developerOptionsEnabled =
            AppContainer.getInstance().featureFlags().isEnabled(FeatureFlag.DeveloperOptions)

        // Entries already flagged with an available update go straight into the backend check;
        // others start in INITIAL.
        if (garageEntry.firmwareUpdateAvailable) viewModelScope.launch { checkForUpdate() }
        else state = UpdateState.INITIAL
    }

    /**
     * Uses a binary supplied by the user instead of a download: an empty array is only logged and
     * leaves the state unchanged, any other array becomes the held binary with placeholder
     * metadata and moves to DOWNLOADED.
     */
    fun loadLocalFirmware(fw: ByteArray) {
        if (fw.isEmpty()) {
            logger?.warning("[CuoOtaUpdateViewModel] local firmware size = ${fw.size} bytes")
        } else {
            localFirmware.set(true)
            firmwareBytes = fw
            firmwareUpdate = CheckForCuoFirmwareUpdateQuery.Data1(
                "CuoFirmware",
                "0.0", "0", "", "EN",
                "Loaded update from local filesystem." + "<br />Please click on <b>INSTALL</b> to continue installing.<br /><br />Please ignore the firmware version 0.0.<br />It is not possible to determine the version from a binary."
            )
            logger?.info("[CuoOtaUpdateViewModel] loaded local firmware")
            state = UpdateState.DOWNLOADED
        }
    }

    /**
     * Looks up a cached binary keyed by the installed normalized firmware version and hardware
     * version; when found and non-empty it becomes firmwareUpdate and firmwareBytes as a side
     * effect and the result is true.
     */
    fun hasCachedFirmware(): Boolean {
        logger?.info("[CuoOtaUpdateViewModel] check for cached firmware")
        val cuo = garageEntry.cuoData
        if (cuo == null) {
            logger?.info("[CuoOtaUpdateViewModel] garageEntry has no cuoData")
            return false
        }

        val (hw, fw) = cuo.hwVersion to cuo.fwVersion
        if (hw == null || fw == null) {
            logger?.warning("[CuoOtaUpdateViewModel] garage entry's cuo data has invalid hwVersion ($hw) and/or fwVersion ($fw)")
            return false
        }

        val cachedFirmware = cuoFirmwareService.getCachedFirmware(fw.versionNormalize(), hw)
        if (cachedFirmware == null) {
            logger?.info("[CuoOtaUpdateViewModel] no cached firmware available")
            return false
        }

        val outcome = validateFirmware(cachedFirmware.second)
        // onFailure is inline, so this return leaves hasCachedFirmware with false.
        outcome.onFailure {
            logger?.info("[CuoOtaUpdateViewModel] cached firmware is invalid: ${it}")
            return false
        }

        this.firmwareUpdate = cachedFirmware.first
        this.firmwareBytes = cachedFirmware.second
        logger?.info("[CuoOtaUpdateViewModel] using cached firmware (${cachedFirmware.second.size} bytes): ${cachedFirmware.first}")
        return true
    }

    /**
     * Reads the values CuoWifiCredentialManager holds; each !! throws if that manager has no value
     * yet, which prepareUpload sets up through init.
     */
    override fun getWiFiCredentials(): WiFiCredentials {
        return WiFiCredentials(
            CuoWifiCredentialManager.wifiSsid!!,
            CuoWifiCredentialManager.wifiPassword!!,
            CuoWifiCredentialManager.basicAuthUsername!!,
            CuoWifiCredentialManager.basicAuthPassword!!
        )
    }

    /**
     * Maps the button to the next action for the current state: check again, download, or upload
     * the held binary. Retry states reuse the binary still held, and clicks during a running step
     * are only logged.
     */
    fun onActionButtonClick() {
        viewModelScope.launch {
            when (state) {
                UpdateState.INITIAL -> checkForUpdate()
                UpdateState.UPDATE_AVAILABLE -> startDownload()
                UpdateState.NO_UPDATE_AVAILABLE -> checkForUpdate()
                UpdateState.CHECK_FAILED -> checkForUpdate()
                UpdateState.DOWNLOAD_FAILED -> startDownload()
                UpdateState.UPDATE_FAILED -> prepareUpload()
                UpdateState.UPDATE_COMPLETED_WITH_WARNING -> prepareUpload()
                UpdateState.UPDATE_SUCCESSFUL -> checkForUpdate()
                UpdateState.DOWNLOADED -> prepareUpload()
                else -> {
                    logger?.error("[CuoOtaUpdateViewModel] received unexpected action button click during state $state")
                }
            }
        }
    }

    /**
     * Only the first error per attempt counts: it sets UPDATE_FAILED, shows the message and sends
     * analytics, with Wi-Fi codes, RPC op codes or the exception class name as the reason.
     */
    override fun onError(
        error: Throwable,
        code: CuoWifiManagerCallback.ErrorCode?
    ) {
        if (!errorReported) {
            errorReported = true
            state = UpdateState.UPDATE_FAILED
            logger?.error("[CuoOtaUpdateViewModel] ${error.message}")
            messageText.postValue("error: ${error.message}")
            if (code != null) {
                handleWifiErrorCode(code)
            } else if (error is RPCErrorException) {
                // The reason combines the op code text with the unit's operation error, for
                // example op code 13 with error 2 gives "Webserver config failed: 2".
                if (error.opCode == 8) reportError("WiFi config failed: ${error.rpcResponse.operationError.toInt()}")
                if (error.opCode == 9) {
                    // For op code 9 the value 5 posts the wifiStart event instead of an analytics
                    // report.
                    if (error.rpcResponse.operationError.toInt() == 5) {
                        wifiStartEvent.postCall()
                    } else {
                        reportError("WiFi start failed: ${error.rpcResponse.operationError.toInt()}")
                    }
                }
                if (error.opCode == 13) reportError("Webserver config failed: ${error.rpcResponse.operationError.toInt()}")
                if (error.opCode == 18) reportError("Execute OTA failed: ${error.rpcResponse.operationError.toInt()}")
            } else {
                reportError(error.javaClass.name)
            }
        }
    }

    override fun onWiFiConnectStart() {
        messageText.postValue("connecting to Wi-Fi ...")
    }

    /**
     * Runs once the phone is on the unit's Wi-Fi: checks the held binary, uploads it with the
     * manager's basic-auth values, and records in uploadInProgress whether the upload succeeded.
     */
    override fun onWiFiConnected() {
        viewModelScope.launch {
            logger?.debug("[CuoOtaUpdateViewModel] Wi-Fi is connected and available")

            val validFirmware = firmwareBytes?.takeIf { validateFirmware(it).isSuccess }
            // A missing or empty binary fails the attempt before any transfer.
            if (validFirmware == null) {
                logger?.error("[CuoOtaUpdateViewModel] Don't upload OTA update binary because it is invalid")
                if (!errorReported) {
                    errorReported = true
                    state = UpdateState.UPDATE_FAILED
                    messageText.postValue("error: firmware file invalid")
                    reportError("Upload failed")
                }
                return@launch
            }

            logger?.debug("[CuoOtaUpdateViewModel] Upload OTA update binary (size = ${validFirmware.size})")

            // Waits one second before the upload and clears the flag so only this upload's result
            // decides it.
            delay(1000)
            uploadInProgress.set(false)

            // With null deviceParams no upload runs and neither branch below is taken.
            deviceParams?.let { getOtaService(it) }?.uploadOtaUpdate(
                "10.0.0.1",
                CuoWifiCredentialManager.basicAuthUsername!!,
                CuoWifiCredentialManager.basicAuthPassword!!,
                "ota_update.bin", validFirmware
            )?.onSuccess {
                logger?.error("[CuoOtaUpdateViewModel] upload OTA update success")
                uploadInProgress.set(true)
            }?.onFailure { error ->
                uploadInProgress.set(false)
                logger?.error("[CuoOtaUpdateViewModel] upload OTA update failed: ${error.message}")
                if (!errorReported) {
                    errorReported = true
                    state = UpdateState.UPDATE_FAILED
                    messageText.postValue("error: ${error.message}")
                    reportError("Upload failed")
                }
            }
            // Runs after any upload attempt, so credentials can be set up again and the screen
            // gets the upload event.
            wifiConnectAllowed = true
            uploadEvent.postCall()
        }
    }

    /**
     * A disconnect after a successful upload leads to executing the update; otherwise it fails the
     * attempt if no error was reported yet.
     */
    override fun onWiFiDisconnected() {
        if (uploadInProgress.get()) {
            val connectivityManager =
                applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // stop routing the app's traffic through the CUO Wi-Fi
            connectivityManager.bindProcessToNetwork(null)
            // The state must be EXECUTE_UPDATE before startExecuteUpdate, whose failure handling
            // checks for it.
            state = UpdateState.EXECUTE_UPDATE
            messageText.postValue("Wi-Fi disconnected")
            resetReconnectTimeout()
            startExecuteUpdate()

        } else if (!errorReported) {
            errorReported = true
            messageText.postValue("Upload failed.")
            reportError("WiFi unexpectedly disconnected")
            state = UpdateState.UPDATE_FAILED
        }
    }

    override fun onWiFiDisconnecting() {
        if (uploadInProgress.get()) {
            messageText.postValue("disconnecting from Wi-Fi ...")
        }
    }

    /**
     * Stops prepareUpload from reinitialising the credentials until a connect fails or an upload
     * attempt ends.
     */
    override fun onWifiConnectCanceled() {
        wifiConnectAllowed = false
        messageText.postValue("")
    }

    suspend fun loadCurrentFirmwareInfo() {
        // A frozen Realm copy stays readable on any thread and keeps the versions fixed while the
        // update changes the live entry.
        val frozenCuoData = garageEntry.cuoData?.freeze<CuoData>()
        val currentVersion = garageEntry.cuoData?.fwVersion?.versionNormalize()
        val hardwareVersion = garageEntry.cuoData?.hwVersion
        cuoData = frozenCuoData
        // Uses setValue, so this must be called on the main thread.
        currentVersionText.value = currentVersion

        val vinValue: String? = deviceParams?.let { getBaseService(it) }?.vin?.firstOrNull()
        // Missing or blank VINs are stored as the string "null".
        vin = if (vinValue != null && !vinValue.isBlank()) vinValue else "null"

        // The changelog of the installed firmware is shown only when both versions are known and
        // metadata for them is stored.
        changelogText.value = if (currentVersion != null && hardwareVersion != null) {
            val metadata = cuoFirmwareService.getFirmwareMetadata(currentVersion, hardwareVersion)
            if (metadata == null) {
                logger?.info("[CuoOtaUpdateViewModel] no stored metadata for current firmware available")
                null
            } else {
                logger?.info("[CuoOtaUpdateViewModel] stored metadata for current firmware is available: $metadata")
                metadata.changelog()?.toSpanned()
            }
        } else {
            logger?.info("[CuoOtaUpdateViewModel] no current firmware information available")
            null
        }
    }

    /**
     * Starts the Wi-Fi upload when the unit is connected over Bluetooth; otherwise asks the screen
     * to turn Bluetooth on, or falls back to DOWNLOADED and signals that the firmware is ready.
     */
    fun prepareUpload() {
        // verify CUO is still connected
        deviceParams?.let { getConnectionService(it) }
            ?.let {
                if (it.isConnected) {
                    state = UpdateState.UPLOADING
                    // A new attempt starts here, so errors can be reported again.
                    errorReported = false
                    logger?.debug("[CuoOtaUpdateViewModel] CUO is connected before ota upload")
                    if (wifiConnectAllowed) CuoWifiCredentialManager.init()
                    messageText.postValue("preparing Wi-Fi connection ...")
                    uploadReadyEvent.postCall()
                    // Returns from prepareUpload itself, skipping the fallback below.
                    return
                }
            }
        // Reached when there are no device parameters or the unit is not connected.
        if (!bluetoothUtil.isBluetoothEnabled()) {
            bluetoothOffEvent.postCall()
        } else {
            state = UpdateState.DOWNLOADED
            firmwareReadyEvent.postCall()
        }
    }
}
