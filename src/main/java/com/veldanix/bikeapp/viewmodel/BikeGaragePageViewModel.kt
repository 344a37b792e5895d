/*
 * Backs the page for one garage entry. It keeps a current model that pairs the entry with the
 * device title, and rebuilds it when the entry or the title changes. It also exposes one-shot
 * events for settings, Bluetooth permission requests and CCU3 connect. Init registers a change
 * listener on the entry and a permanent observer on deviceTitle, and onCleared removes both. When
 * the entry's deviceId changes, a coroutine re-evaluates the Bluetooth connection state on every
 * connection status emission. A tap to connect checks permissions first, then sends CCU3 units to
 * the UI and pairs or connects other units based on their status.
 */
package com.veldanix.bikeapp.viewmodel

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.veldanix.bikeapp.extension.google.android.LocationStatusLiveData
import com.veldanix.bikeapp.FeatureToggleManager
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.GarageEntryWithModel
import com.veldanix.bikeapp.model.impl.GarageEntryWithModelImpl
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.CcuDeviceRepository
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.bikeapp.repo.realm.RealmMapStore
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.services.DeviceService
import com.veldanix.bikeapp.services.backend.BackendClient
import com.veldanix.bikeapp.util.BluetoothStatus
import com.veldanix.bikeapp.util.BluetoothDeviceMonitor
import com.veldanix.bikeapp.util.supportsCcu3
import com.veldanix.kmrc.request_response.Result
import com.veldanix.mob.ccu.CcuServiceEvent
import com.veldanix.mob.services.ConnectionStatus
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getConnectionService
import com.pelverix.bikeapp.navigation.sync.RouteTransferProvider
import com.pelverix.navigation.ccu.ccu3.Ccu3BleDiscoveryService

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull

import timber.log.Timber

class BikeGaragePageViewModel(
    val garageEntryId: String,
    loginManager: LoginManager,
    resolverRepository: BikeRepository,
    garageEntriesRepository: GarageEntriesRepository,
    ccuDeviceRepository: CcuDeviceRepository,
    bikeModelDataRepository: BikeModelDataRepository,
    engineMapRepository: RealmMapStore,
    logger: AppLogger?,
    analyticsLogger: FirebaseEventLogger,
    userProfileRepository: RealmStore,
    private val context: Context,
    featureToggles: FeatureToggleManager,
    cuoFirmwareService: DeviceService,
    private val garageService: BackendClient,
    private val bluetoothClassicConnectionStateMonitor: BluetoothDeviceMonitor,
    private val ccu3BleRouteTransferProvider: RouteTransferProvider,
    private val ccu3BleDiscoveryService: Ccu3BleDiscoveryService,
) : BikeViewModel(
    model = null,
    articleId = garageEntryId,
    loginManager = loginManager,
    bikeRepo = resolverRepository,
    garageRepo = garageEntriesRepository,
    ccuDeviceRepository = ccuDeviceRepository,
    logger = logger,
    analyticsLogger = analyticsLogger,
    userProfileRepository = userProfileRepository,
    bikeModelDataRepository = bikeModelDataRepository,
    engineMapRepository = engineMapRepository,
    context = context,
    featureToggles = featureToggles,
    garageService = garageService,
    bluetoothClassicConnectionStateMonitor = bluetoothClassicConnectionStateMonitor,
    routeTransferProvider = ccu3BleRouteTransferProvider
) {

    /**
     * Stays null until a deviceTitle value and a garage entry are both available.
     * onBikeSettingsIconClicked dereferences it with !!, so the settings click expects a title to
     * have arrived already.
     */
    private var currentModel: GarageEntryWithModel? = null

    /**
     * The device id that the last refreshDevice call saw. It starts null, so an entry with a
     * non-null deviceId triggers a refresh on its first update, while an entry whose deviceId is
     * null does not.
     */
    private var deviceId: String? = null

    private var deviceObservationJob: Job? = null

    /**
     * Fired by tapToConnect when permissions are missing, separately from permissionRequestEvent,
     * which ensureBluetoothReady fires.
     */
    val btPermissionEvent: LocationStatusLiveData<Unit> = LocationStatusLiveData()

    /**
     * Emitted when the CCU3 discovery needs Bluetooth permissions to be granted.
     */
    val permissionRequestEvent: LocationStatusLiveData<Unit> = LocationStatusLiveData()

    /**
     * Emitted when CCU3 connect should be triggered from the UI.
     */
    val ccuConnectEvent: LocationStatusLiveData<Unit> = LocationStatusLiveData()

    /**
     * Rebuilds currentModel from the current entry on every title emission. Unlike
     * updateModelFromEntry, it skips the deviceId comparison, so a title change never refreshes
     * the device.
     */
    private val deviceTitleObserver: Observer<String> = Observer<String> { title ->
        garageEntry?.let {
            updateModel(
                GarageEntryWithModelImpl(
                    it,
                    null,
                    title
                )
            )
        }
    }

    /**
     * The model is built first, then the listeners are attached. observeForever is not tied to a
     * lifecycle, so onCleared must remove the observer.
     */
    init {
        logger?.tag = BikeGaragePageViewModel::class.java.simpleName
        logger?.debug("init")

        garageEntry?.let {
            updateModelFromEntry(it)
        }
        this.garageEntry?.addChangeListener<GarageEntry> {
            onGarageEntryChanged(it)
        }
        deviceTitle.observeForever(deviceTitleObserver)

        // The permission check at construction runs only for articles whose model data supports
        // CCU3. It either marks discovery ready or asks the UI for permissions.
        garageEntry?.articleId?.let { articleId ->
            val articleData = bikeModelDataRepository.getByArticleId(articleId)
            if (articleData != null && articleData.supportsCcu3()) {
                ensureBluetoothReady()
            }
        }
    }

    /**
     * Realm objects report isValid as false once they are deleted or their realm is closed, so
     * late change callbacks are ignored.
     */
    private fun onGarageEntryChanged(garageEntry: GarageEntry) {
        if (garageEntry.isValid) {
            updateModelFromEntry(garageEntry)
        }
    }

    val settingsEvent: LocationStatusLiveData<GarageEntryWithModel> =
        LocationStatusLiveData()

    private fun updateModel(model: GarageEntryWithModel) {
        currentModel = model
    }

    private fun refreshDevice() {
        // The id is recorded before the observation starts, so the next updateModelFromEntry
        // compares against it.
        deviceId = garageEntry?.deviceId

        launchDeviceObservation()

        updateBluetoothConnectionState()
    }

    /**
     * Refreshes the Bluetooth connection state whenever the connection status of the device changes,
     * as long as the garage entry is still valid.
     */
    private fun launchDeviceObservation() {
        // map turns each DeviceParams into its connection status flow. flatMapLatest then switches
        // to the newest device's flow and cancels collection of the previous one. The emitted
        // status value is ignored; every emission simply re-evaluates the state, and only while
        // the entry is still valid.
        deviceObservationJob?.cancel()
        deviceObservationJob = viewModelScope.launch {
            deviceParamsFlow()
                .mapNotNull { params: DeviceParams -> getConnectionService(params)?.connectionStatus }
                .flatMapLatest { it }
                .collect { _: ConnectionStatus ->
                    garageEntry?.takeIf { it.isValid }?.let {
                        updateBluetoothConnectionState()
                    }
                }
        }
    }

    private fun updateModelFromEntry(garageEntry: GarageEntry) {
        // With no title yet, currentModel is left unchanged, but the device check below still
        // runs.
        deviceTitle.value?.let {
            currentModel = GarageEntryWithModelImpl(
                garageEntry,
                null,
                it
            )
        }

        // Example: if deviceId is null and the entry holds "abc", refreshDevice runs and stores
        // "abc". A later change that still holds "abc" starts no new observation.
        if (garageEntry.deviceId != deviceId) {
            refreshDevice()
        }
    }

    override fun onBikeFavoriteIconClicked() {
        super.onBikeFavoriteIconClicked()

        logger?.verbose("onBikeFavoriteIconClicked articleData: ${garageEntry}")
    }

    /**
     * handle action of settings button
     */
    override fun onBikeSettingsIconClicked() {
        super.onBikeSettingsIconClicked()

        logger?.verbose("onBikeSettingsButtonClicked articleData: ${garageEntry}")
        logger?.info("onBikeSettingsButtonClicked")
        // Assigning to value uses LiveData's setValue, which must run on the main thread.
        settingsEvent.value = currentModel!!
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches the change listener added in init so the entry no longer calls back into a
        // cleared view model.
        garageEntry?.removeAllChangeListeners()
        deviceTitle.removeObserver(deviceTitleObserver)
    }

    override fun onError(error: Result) {
        logger?.error("Error getting the operating conditions from the bike")
    }

    override fun onEvent(ccuServiceEvent: CcuServiceEvent) {
        logger?.verbose("BikeGaragePageViewModel.onEvent $ccuServiceEvent")
    }

    /**
     * Button UI pressed to initiate connecting
     */
    override fun tapToConnect() {
        // Permissions are checked before anything else, so CCU3 units need them too.
        if (!hasBtPermissions()) {
            Timber.w("no bt permissions on tap to connect")
            btPermissionEvent.postCall()
            return
        }

        logger?.verbose("onBluetoothIconClicked articleData: ${garageEntry}")

        val garageEntry = this.garageEntry
        // CCU3 units do not use pair or connect here; the UI handles the connection through
        // ccuConnectEvent.
        if (garageEntry?.connectivityUnitType == ConnectivityUnit.CCU3) {
            ccuConnectEvent.postCall()
            return
        }

        // SUPPORTED pairs and CLAIMED connects. Every other status, or a null bluetoothService,
        // does nothing.
        when (bluetoothConnectionState.value) {
            BluetoothStatus.SUPPORTED -> bluetoothService()?.pair()
            BluetoothStatus.CLAIMED -> bluetoothService()?.connect()
            else -> {
                // not handled
            }
        }
    }

    /**
     * Called from init for CCU3-capable models. It marks the CCU3 discovery service as ready only
     * when permissions are already granted.
     */
    fun ensureBluetoothReady() {
        if (hasBtPermissions()) {
            ccu3BleDiscoveryService.setPermissionReady()
        } else {
            permissionRequestEvent.postCall()
        }
    }

    /**
     * From Android 12 (API S), both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted. Earlier
     * versions check ACCESS_FINE_LOCATION instead, which those versions require for Bluetooth
     * scanning.
     */
    override fun hasBtPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val scan = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
            val connect = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
            scan && connect
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
