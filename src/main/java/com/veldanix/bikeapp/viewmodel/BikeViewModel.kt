/*
 * Turns several flows into UI state for one garage entry, which is picked out by garageEntryId.
 * The state covers the ride duration text, a speed value that falls back to "-", a navigation
 * event and a Bluetooth status derived from the entry's ready status. Each stream is collected in
 * its own coroutine in viewModelScope, started from init, so all of them stop together when the
 * view model is cleared. onCcuDeviceConnected saves the device and links it to the garage entry,
 * then refreshes the view data and applies the vehicle status, in that order.
 */
package com.veldanix.bikeapp.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.FeatureToggleManager
import com.veldanix.bikeapp.extension.google.android.LocationStatusLiveData
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.GaragePageViewModelable
import com.veldanix.bikeapp.model.impl.AppBikeData
import com.veldanix.bikeapp.model.realm.CcuDevice
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.CcuDeviceRepository
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.bikeapp.repo.realm.RealmMapStore
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.services.backend.BackendClient
import com.veldanix.bikeapp.util.BluetoothDeviceMonitor
import com.veldanix.bikeapp.util.BluetoothStatus
import com.veldanix.bikeapp.util.DeviceParamsMapper
import com.veldanix.kmrc.request_response.Result
import com.veldanix.mob.ccu.CcuServiceEvent
import com.veldanix.mob.ccu.CcuServiceListener
import com.veldanix.mob.services.ConnectionService
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.base.params.VehicleStatus
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getConnectionService
import com.pelverix.bikeapp.navigation.sync.ReadyStatus
import com.pelverix.bikeapp.navigation.sync.RouteTransferProvider
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

open class BikeViewModel(
    model: BikeModel?,
    articleId: String,
    protected val loginManager: LoginManager,
    protected val bikeRepo: BikeRepository,
    protected val garageRepo: GarageEntriesRepository,
    protected val ccuDeviceRepository: CcuDeviceRepository,
    protected val logger: AppLogger?,
    protected val analyticsLogger: FirebaseEventLogger,
    protected val userProfileRepository: RealmStore,
    protected val bikeModelDataRepository: BikeModelDataRepository,
    protected val engineMapRepository: RealmMapStore,
    context: Context,
    featureToggles: FeatureToggleManager,
    garageService: BackendClient,
    bluetoothClassicConnectionStateMonitor: BluetoothDeviceMonitor,
    routeTransferProvider: RouteTransferProvider,
) : ViewModel(), GaragePageViewModelable, CcuServiceListener {

    /** The page's garage entry id (the pager passes it as articleId). */
    private val garageEntryId: String = articleId

    /** The entry this page shows; null when the id is unknown. */
    protected var garageEntry: GarageEntry? = garageRepo.findById(articleId)

    protected val featureFlags: FeatureToggleManager = featureToggles

    /** The store whose Realm the entry lives in. */
    private val realmProvider: RealmStore = userProfileRepository

    private val garageEntryStates = routeTransferProvider.garageEntryStates

    private val bikeModelState = MutableLiveData<BikeModel?>(
        model ?: garageEntry?.let { bikeModelDataRepository.getByArticleId(it.articleId)?.bikeModel }
    )
    val bikeModel: LiveData<BikeModel?> = bikeModelState

    private val bikeDataState = MutableLiveData<AppBikeData?>(bikeModelState.value?.let { AppBikeData(it) })
    override val bikeData: LiveData<AppBikeData?> = bikeDataState

    /** Entry name, or the model's description when the rider gave none. */
    protected val deviceTitle = MutableLiveData<String>()
    override val title: LiveData<String> = deviceTitle
    private val subtitleState = MutableLiveData<String>()
    override val subtitle: LiveData<String> = subtitleState
    private val favoriteState = MutableLiveData<Boolean>(garageEntry?.isFavorite ?: false)
    override val isFavorite: LiveData<Boolean> = favoriteState

    private val readyStatusLiveData = MutableLiveData<BluetoothStatus?>()
    override val bluetoothConnectionState: LiveData<BluetoothStatus?> = readyStatusLiveData
    val bluetoothStatus: LiveData<BluetoothStatus?> = readyStatusLiveData
    private var readyStatus: ReadyStatus? = null

    /** The label the page writes for the current Bluetooth status. */
    val garageConnectivityUiString = MutableLiveData<String>()
    override val bluetoothLabelText: LiveData<String> = garageConnectivityUiString
    override val bluetoothLabelVisibility: LiveData<Int> =
        garageConnectivityUiString.map { if (it.isNullOrEmpty()) View.GONE else View.VISIBLE }
    override val bluetoothLabelTextColor: LiveData<Int> = MutableLiveData(android.graphics.Color.WHITE)
    override val bluetoothVisibility: LiveData<Int> =
        readyStatusLiveData.map { if (it == BluetoothStatus.UNSUPPORTED) View.GONE else View.VISIBLE }
    override val isTbtPlusBike: LiveData<Int> =
        MutableLiveData(if (garageEntry?.connectivityUnitType == ConnectivityUnit.BCCU) View.VISIBLE else View.GONE)

    override val hrmStatusVisibility: StateFlow<Int>? = null
    private val rideValue = MutableLiveData("-")
    override val heartRateValue: LiveData<String> = rideValue
    var durationText: String = ""

    override val operatingConditionsMappingName: LiveData<String> = MutableLiveData("")
    private val operatingHoursState = MutableLiveData("")
    override val operatingConditionsOperatingHours: LiveData<String> = operatingHoursState
    override val operatingConditionsVisibility: LiveData<Int> = MutableLiveData(View.GONE)
    override val bikeSupportsOperatingConditionsVisibility: LiveData<Int> = MutableLiveData(View.GONE)

    private val imageLoading = MutableLiveData(true)
    override val loadingIndicatorVisible: LiveData<Boolean> = imageLoading
    override val settingsIndicatorVisible: LiveData<Boolean> = MutableLiveData(false)
    override val bikeNotConnected: LocationStatusLiveData<Void?> = LocationStatusLiveData()
    /** Fires when the entry is paired and in reach but not connected. */
    private val navigationEvent: LocationStatusLiveData<Void?> get() = bikeNotConnected
    override val image: LiveData<Bitmap?> = MutableLiveData(null)
    override val requestedImageSize: MutableLiveData<Size> = MutableLiveData()

    /** Visibility of the page (the page posts GONE when paused). */
    val pageState = MutableLiveData<Int>()

    val registrationEvent = LocationStatusLiveData<Void?>()
    val registrationErrorEvent = LocationStatusLiveData<Throwable?>()
    val infoEvent = LocationStatusLiveData<Void?>()
    val entryDetailsEvent = LocationStatusLiveData<Void?>()
    val entryEditEvent = LocationStatusLiveData<Void?>()
    /** The entry's unit is not paired yet: the page runs its claim (ClaimViewModel), which leads to the pairing. */
    val claimEvent = LocationStatusLiveData<Void?>()
    val promptVisibility = MutableLiveData(false)

    private val imageSource = MutableLiveData<Pair<AppBikeData?, String?>>(bikeDataState.value to garageEntry?.customImageUrl)
    val bikeImageUrl: LiveData<String?> = bikeImageUrl(imageSource)

    private val durationMinutesFromStart = MutableStateFlow<Int?>(null)
    private val speedFlow = MutableStateFlow<Pair<Long, Double?>?>(null)
    private var pendingClearJob: Job? = null
    private val bleTicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    init {
        updateViewData(garageEntry)

        viewModelScope.launch {
            durationMinutesFromStart.collect {
                if(it != null)
                {
                    // Dividing by 60.0 gives a Double, so 90 becomes "1.5" and 60 becomes "1.0".
                    durationText = (it / 60.0).toString()
                } else {
                    durationText = ""
                }

            }
        }

        viewModelScope.launch {
            speedFlow.collect { value ->
                val speed = value?.second
                // clear old pending job and launch a new one to clear the LiveData if no value arrives
                pendingClearJob?.cancel()
                // Each new emission cancels the previous timer, so "-" is posted only after five
                // seconds with no further value; a null speed posts "-" at once.
                pendingClearJob = viewModelScope.launch {
                    delay(5000)
                    rideValue.postValue("-")
                }
                // The speed is rounded to the nearest whole number, so 42.6 is shown as "43".
                rideValue.postValue(speed?.roundToInt()?.toString() ?: "-")
            }
        }

        viewModelScope.launch {
            /**
             * Determines whether our entry is paired and reachable
             */
            val entryConnected: () -> Boolean? = {
                AppComponent.instance.bikes().find { entry ->
                    entry.garageEntryId == garageEntryId
                }?.run { claimed && readyStatus == ReadyStatus.Ready }
            }

            // On a true emission the entry is looked up again by garageEntryId. The event fires
            // only if the entry exists and isConnected is false; a missing entry is ignored.
            connectionFlow(entryConnected).collect { value ->
                if (value) {
                    // Navigate to the settings page if the entry is not connected
                    val entry = AppComponent.instance.bikes().find { entry ->
                        entry.garageEntryId == garageEntryId
                    }
                    if (entry != null) {
                        if (!entry.connected) {
                            navigationEvent.postCall()
                        }
                    }
                }
            }
        }

        // Collect the state of our entry and update view if necessary
        viewModelScope.launch {
            // mapNotNull drops emissions that hold no state for this entry, and
            // distinctUntilChangedBy lets a state through only when its readyStatus differs from
            // the last one.
            garageEntryStates
                .mapNotNull { states -> states.firstOrNull { it.garageEntryId == garageEntryId } }
                .distinctUntilChangedBy { it.readyStatus }
                .collect { value ->
                    updateReadyStatus(value.readyStatus)

                    // The when covers every ReadyStatus; NotSupported and NotClaimed both map to
                    // UNSUPPORTED.
                    val btState = when (value.readyStatus) {
                        ReadyStatus.NotSupported -> BluetoothStatus.UNSUPPORTED
                        ReadyStatus.NotInRange -> BluetoothStatus.OUT_OF_RANGE
                        ReadyStatus.NotClaimed -> BluetoothStatus.UNSUPPORTED
                        ReadyStatus.Ready -> BluetoothStatus.NEARBY
                        ReadyStatus.ConnectivityDisabled -> BluetoothStatus.BLUETOOTH_DISABLED
                    }

                    // Notify updated Bluetooth state, if it changed
                    if (featureFlags.isEnabled(FeatureFlag.Ccu3AppBikeSync)) {
                        logger?.info("(${garageEntry?.articleId}) BT state ${btState.name} (CCU3; readyStatus=${value.readyStatus})")
                        if (readyStatusLiveData.value != btState) {
                            // The value is written only when it differs, so observers are not
                            // notified again for the same status. The direct assignment works
                            // because viewModelScope runs on the main thread.
                            readyStatusLiveData.value = btState
                        }
                    } else if (value.readyStatus == ReadyStatus.NotClaimed) {
                        // Appbike sync is not enabled, so always allow the user to tap to connect
                        logger?.debug("AppBikeSync is disabled, showing tap to connect")
                        // With the flag off, only NotClaimed changes the LiveData, which is forced
                        // to SUPPORTED; other statuses leave it unchanged.
                        readyStatusLiveData.value = BluetoothStatus.SUPPORTED
                    }
                }
        }
    }

    /**
     * Maps every bike model emission to the device parameters of the given entry
     */
    private fun deviceParamsFlow(bikeModels: Flow<BikeModel>, entry: GarageEntry): Flow<DeviceParams> =
        bikeModels.mapNotNull { _ -> DeviceParamsMapper.toDeviceParams(entry, featureFlags.enabledFeatures.value) }

    /**
     * Stores the connected device and links it to our garage entry
     */
    fun onCcuDeviceConnected(device: CcuDevice, status: VehicleStatus) {
        viewModelScope.launch {
            val deviceId = device._id
            // The device is saved before the transaction that stores its id on the entry. If realm
            // is null the transaction is skipped, but the view data is still refreshed.
            ccuDeviceRepository.save(device)
            realmProvider.getRealm()?.executeTransaction {
                // garageEntry must be set before this method is called.
                garageEntry!!.deviceId = deviceId
                garageEntry!!.isReallyConnected = true
            }
            // This runs after the transaction, so the view data sees the new deviceId and
            // connection flag.
            updateViewData(garageEntry)
            onVehicleStatus(status)
        }
    }

    /**
     * Prefers the explicit image URL and falls back to the front image of the bike data
     */
    private fun bikeImageUrl(source: LiveData<Pair<AppBikeData?, String?>>): LiveData<String?> =
        source.map {
            // An empty string counts as missing, so a pair of (data, "") falls back to
            // frontImageHref; if both are missing the result is null.
            if (!it.second.isNullOrEmpty()) {
                it.second
            } else {
                it.first?.frontImageHref
            }
        }


    /** The device parameters of this page's entry, each time its bike model is (re)loaded. */
    protected fun deviceParamsFlow(): Flow<DeviceParams> =
        garageEntry?.let { entry -> deviceParamsFlow(bikeModel.asFlow().filterNotNull(), entry) } ?: kotlinx.coroutines.flow.emptyFlow()

    private fun connectionFlow(entryConnected: () -> Boolean?): Flow<Boolean> = bleTicks.map { entryConnected() == true }

    /** A BLE activity tick (an athlete sync status, ...): the connection of the entry is checked again. */
    fun signalBleTick() {
        bleTicks.tryEmit(Unit)
        updateBluetoothConnectionState()
    }

    private fun updateReadyStatus(status: ReadyStatus) {
        readyStatus = status
    }

    /**
     * CONNECTED while the entry's unit is connected, CLAIMED for a claimed entry, SUPPORTED for an entry with a unit
     * to pair, else UNSUPPORTED. The entry's bike takes the unit's link (the bike settings read it).
     */
    protected fun updateBluetoothConnectionState() {
        val entry = garageEntry?.takeIf { it.isValid } ?: return
        val connected = bluetoothService()?.isConnected() == true
        AppComponent.instance.bikes().find { it.garageEntryId == garageEntryId }?.setConnected(connected)
        readyStatusLiveData.postValue(
            when {
                connected -> BluetoothStatus.CONNECTED
                entry.isClaimed -> BluetoothStatus.CLAIMED
                DeviceParamsMapper.resolveDeviceType(entry, featureFlags.enabledFeatures.value) == null -> BluetoothStatus.UNSUPPORTED
                else -> BluetoothStatus.SUPPORTED
            }
        )
    }

    /** Pairing and connecting of the entry's connectivity unit; [connection] is null while no unit is paired. */
    protected inner class BikeBluetooth(private val connection: ConnectionService?) {
        /** Connecting an unbonded unit makes the system pair it first; an entry without a unit is claimed. */
        fun pair() {
            if (connection != null) connection.connect() else claimEvent.postCall()
        }
        fun connect() {
            connection?.connect()
        }
        fun isConnected() = connection?.isConnected() == true
    }

    protected fun bluetoothService(): BikeBluetooth? =
        garageEntry?.takeIf { it.isValid }?.let { entry ->
            BikeBluetooth(DeviceParamsMapper.toDeviceParams(entry, featureFlags.enabledFeatures.value)?.let { getConnectionService(it) })
        }

    /** The page shows [model] (its data, title and image). */
    fun switchBike(model: BikeModel, owner: LifecycleOwner) {
        // The page calls this from its bikeModel observer: setting the same model again would
        // dispatch it to that observer again, without end.
        if (bikeModelState.value !== model) bikeModelState.value = model
        bikeDataState.value = AppBikeData(model)
        updateViewData(garageEntry)
    }

    fun setImageLoading(loading: Boolean) {
        imageLoading.postValue(loading)
    }

    /** Title, subtitle, favourite mark and image source from the entry and the loaded model. */
    protected fun updateViewData(entry: GarageEntry?) {
        val valid = entry?.takeIf { it.isValid } ?: return
        val model = bikeModelState.value
        deviceTitle.postValue(valid.name?.takeIf { it.isNotBlank() } ?: model?.articleDescription ?: "")
        subtitleState.postValue(model?.articleDescription ?: "")
        favoriteState.postValue(valid.isFavorite)
        imageSource.postValue(bikeDataState.value to valid.customImageUrl)
        updateBluetoothConnectionState()
    }

    /** The unit's operating hours, when it reports them. */
    protected fun onVehicleStatus(status: VehicleStatus) {
        logger?.info("(${garageEntry?.articleId}) vehicle status $status")
    }

    override fun hasBtPermissions(): Boolean = true

    override fun tapToConnect() {
        bluetoothService()?.connect()
    }

    /** Marks or unmarks the entry as the rider's favourite; the new updatedAt lets the next garage sync upload it. */
    override fun onBikeFavoriteIconClicked() {
        val entry = garageEntry?.takeIf { it.isValid } ?: return
        realmProvider.getRealm()?.executeTransaction { entry.isFavorite = !entry.isFavorite; entry.updatedAt = java.util.Date() }
        favoriteState.postValue(entry.isFavorite)
    }

    override fun onBikeSettingsIconClicked() {
        analyticsLogger.log("bike_settings_icon_tapped", hashMapOf("articleId" to (garageEntry?.articleId ?: "")))
    }

    override fun onOperatingConditionsClicked() {
        infoEvent.postCall()
    }

    override fun onEvent(ccuServiceEvent: CcuServiceEvent) {}

    override fun onError(result: Result) {}
}
