/*
 * The app-wide state container: one instance holds the state the actions write and the screens
 * read. It is replaced by a fresh one when the user signs out (LoginManagerImpl) or before the
 * sign-in screen (MainAppFragment). AppComponent and AppState name the same container.
 */
package com.veldanix.bikeapp

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.dealerservice.Dealer
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.bikeapp.state.LogDownloadProgress
import com.veldanix.bikeapp.state.OperationProgress
import com.veldanix.bikeapp.state.OperationState
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mobsdk.cuo.CuoWifiManager
import java.io.File
import org.koin.core.context.GlobalContext

open class AppContainer {

    /** Whether the device has a network; MainActivity keeps it in step with the default network. */
    var isOnline by mutableStateOf(true)
        private set

    /** Title and subtitle of the app's top bar. */
    private val topBarTitleState = mutableStateOf("")
    val topBarTitle: String
        get() = topBarTitleState.value
    private val topBarSubtitleState = mutableStateOf("")
    val topBarSubtitle: String
        get() = topBarSubtitleState.value

    /** Whether a riding coach recording plays its beep tone. */
    private val recordingBeepToneState = mutableStateOf(false)
    val recordingBeepTone: Boolean
        get() = recordingBeepToneState.value

    private var userId: String? = null

    /** The auth token with which this device was last registered for push messages (profile view model). */
    private var registeredToken: String? = null

    private val bikeStore = BikeStore()

    /** The riding coach log files kept compressed on this device until they are uploaded. */
    private val cachedCompressedFiles = mutableStateListOf<File>()

    fun setNetworkState(online: Boolean) {
        isOnline = online
    }

    fun setTopBarTitle(title: String) {
        topBarTitleState.value = title
    }

    fun setTopBarSubtitle(subtitle: String) {
        topBarSubtitleState.value = subtitle
    }

    fun setRecordingBeepTone(enabled: Boolean) {
        recordingBeepToneState.value = enabled
    }

    fun setUserId(id: String?) {
        userId = id
    }

    fun getUserId(): String? = userId

    fun setRegisteredToken(token: String) {
        registeredToken = token
    }

    fun getBikeStore(): BikeStore = bikeStore

    fun getCachedCompressedFiles(): MutableList<File> = cachedCompressedFiles

    fun bikes(): List<Bike> = bikeStore.getBikeStates()

    /** The bikes of the garage, as the actions read them from the app state. */
    val bikes: List<Bike>
        get() = bikeStore.getBikeStates()

    /** The app-wide state the actions write: this container. */
    fun appState(): AppContainer = this

    /** The feature toggles the app was started with. */
    fun featureFlags(): FeatureToggles = GlobalContext.get().get()

    /** The riding coach syncs (sessions) of this device, newest state first as the actions keep them. */
    private val sessionList: SnapshotStateList<SyncStateHolder> = mutableStateListOf()

    fun sessions(): SnapshotStateList<SyncStateHolder> = sessionList

    val sessions: SnapshotStateList<SyncStateHolder>
        get() = sessionList

    fun rcSessions(): SnapshotStateList<SyncStateHolder> = sessionList

    /** The garage's bikes with their connectivity units, as the garage actions look them up. */
    val connectivityUnits: List<Bike>
        get() = bikeStore.getBikeStates()

    /** The bike model list of the add-bike search: its filter options, the models loaded and the next-page cursor. */
    val bikeListState = BikeListState()

    val optionsState: EntryState<Pair<List<String>, List<Int>>>
        get() = bikeListState.getOptionsState()

    val bikesState: EntryState<List<BikeModel>>
        get() = bikeListState.getBikesState()

    var searchQuery: String
        get() = bikeListState.getSearchQuery()
        set(query) = bikeListState.setSearchQuery(query)

    /** The garage's bikes, as the connection services look them up. */
    val bikeStates: List<Bike>
        get() = bikeStore.getBikeStates()

    /** Whether the riding coach shows the auto-logging screen (set once auto-logging is set up on a CUO). */
    private val showAutoLoggingScreenState = mutableStateOf(false)

    fun setShowAutoLoggingScreen(show: Boolean) {
        showAutoLoggingScreenState.value = show
    }

    /** The state stores the actions write: this container. */
    fun stores(): AppContainer = this

    val stores: AppContainer
        get() = this

    fun states(): AppContainer = this

    val appState: AppContainer
        get() = this

    /** The app-wide error state (errors not tied to one screen). */
    private val appErrorState = AppErrorState()

    fun errorState(): AppErrorState = appErrorState

    val errors: AppErrorState
        get() = appErrorState

    /** The riding coach terms consent form: its text, whether it is accepted and its request state. */
    val ridingCoachConsentState = FormStateHolder()

    fun ridingCoach(): FormStateHolder = ridingCoachConsentState

    fun formState(): FormStateHolder = ridingCoachConsentState

    /** The state of a riding coach purchase. */
    private val purchaseErrorState = AppErrorState()

    fun purchaseState(): AppErrorState = purchaseErrorState

    /**
     * Whether the rider has seen the riding coach intro: the service booklet welcome flag
     * (sebWelcomeShown), which the app's start loads from its stored key.
     */
    fun setServiceBookletIntroSeen(seen: Boolean) = setSebWelcomeShown(seen)

    fun isOnboarded(): Boolean = sebWelcomeShown

    /** The state of the CUO Wi-Fi connection a log sync uses. */
    private val wifiConnectionStateValue = mutableStateOf(CuoWifiManager.WifiConnectionState.Disconnected)

    fun getWifiConnectionState(): CuoWifiManager.WifiConnectionState = wifiConnectionStateValue.value

    fun setWifiConnectionState(state: CuoWifiManager.WifiConnectionState) {
        wifiConnectionStateValue.value = state
    }

    val connectionState: CuoWifiManager.WifiConnectionState
        get() = wifiConnectionStateValue.value

    // The riding coach plugin's state (rider).
    /** The bike the riding coach works on; without one the riding coach shows its placeholder. */
    var currentBike: Bike? by mutableStateOf(null)

    /** Whether a riding coach session is being loaded: the riding coach then opens its past syncs. */
    var isLoadingSession: Boolean by mutableStateOf(false)

    private val pendingPastSyncsState = mutableStateOf(false)

    fun setPendingPastSyncs(pending: Boolean) {
        pendingPastSyncsState.value = pending
    }

    /** The rider's riding coach subscription as billing reports it (none: the purchase step shows). */
    val subscriptionState = EntryState<SubscriptionState>()

    fun plans(): EntryState<SubscriptionState> = subscriptionState

    private val busyState = mutableStateOf(false)

    fun setBusy(busy: Boolean) {
        busyState.value = busy
    }

    /** Whether the rider requirements of the past syncs are shown expanded. */
    private val riderRequirementsExpandedState = mutableStateOf(false)

    fun setRiderRequirementsExpanded(expanded: Boolean) {
        riderRequirementsExpandedState.value = expanded
    }

    fun isRiderRequirementsExpanded(): Boolean = riderRequirementsExpandedState.value

    /** The BCL files' document the rider picked last for the upload to the CUO (none yet: null). */
    var bclFilesUri: Uri? = null

    fun bclFiles(): Uri? = bclFilesUri

    /** The BCL files the rider picked last to upload to the CUO. */
    private val importedFilesState = mutableStateListOf<BclFile>()

    fun setImportedFiles(files: List<BclFile>) {
        importedFilesState.clear()
        importedFilesState.addAll(files)
    }

    /** The past syncs: the riding coach sessions. */
    fun pastSyncs(): List<SyncStateHolder> = sessionList

    /** The state of processing a bike's synced BCL files into riding coach sessions. */
    private val bikeSyncErrorState = AppErrorState()

    fun bikeSyncState(): AppErrorState = bikeSyncErrorState

    /** The states of the riding coach operations the past syncs screen shows as dialogs. */
    private val deleteSessionOperation = OperationState()
    private val deleteCuoSessionOperation = OperationState()
    private val importSessionsOperation = OperationState()
    private val saveCuoLogsOperation = OperationState()
    private val processSessionOperation = OperationState()
    private val cuoLogDownloadOperation = OperationProgress<LogDownloadProgress>()
    private val bclUploadOperation = OperationProgress<Triple<Double, Int, Int>>()

    fun deleteSessionState(): OperationState = deleteSessionOperation
    fun deleteCuoSessionState(): OperationState = deleteCuoSessionOperation
    fun importSessionsState(): OperationState = importSessionsOperation
    fun saveCuoLogsState(): OperationState = saveCuoLogsOperation
    fun processSessionState(): OperationState = processSessionOperation
    val processSessionState: OperationState
        get() = processSessionOperation
    fun cuoLogDownload(): OperationProgress<LogDownloadProgress> = cuoLogDownloadOperation
    fun bclUploadState(): OperationProgress<Triple<Double, Int, Int>> = bclUploadOperation

    /** The log index and read progress of the current CUO log download. */
    private val rideLogStateValue = mutableStateOf(EntryState<RideLogState>(RideLogState()))

    fun getRideLogState(): EntryState<RideLogState> = rideLogStateValue.value

    fun setRideLogState(state: EntryState<RideLogState>) {
        rideLogStateValue.value = state
        cuoLogDownloadOperation.state().follow(state.errorState)
    }

    /** Whether auto-logging is set up on the current bike's CUO. */
    fun isAutoLoggingConfigured(): Boolean = currentBike?.settings()?.autoLoggingEnabled == true

    // garage: the state the garage actions (AddBikeAction, GarageSyncAction, DiscoverConnectivityUnitAction) write.
    /** The bikes of the garage, as adding a bike appends to them. */
    fun getBikes(): SnapshotStateList<Bike> = bikeStore.getBikeStates()

    fun garageBikes(): List<Bike> = bikeStore.getBikeStates()

    /** The state of adding a bike to the garage (loading, its error, done). */
    private val deviceSetupErrorState = AppErrorState()

    fun getDeviceSetupState(): AppErrorState = deviceSetupErrorState

    /** The id of the rider's garage in the backend, once the garage sync read or created it. */
    var currentGarageId: String? by mutableStateOf(null)
        private set

    fun setGarageId(garageId: String?) {
        currentGarageId = garageId
    }

    fun getGarageId(): String? = currentGarageId

    /** The bike model the backend gives for a VIN the rider entered that belongs to another model. */
    private val vinBikeModelState = mutableStateOf<BikeModel?>(null)

    fun setVinBikeModel(bikeModel: BikeModel?) {
        vinBikeModelState.value = bikeModel
    }

    /** The bike model of the add-bike flow under way; cleared once the bike is added. */
    private val addBikeContextState = mutableStateOf<BikeModel?>(null)

    fun setAddBikeContext(bikeModel: BikeModel?) {
        addBikeContextState.value = bikeModel
    }

    // gscreens: the model of the add-bike flow, as the Compose bike list's retry reads it.
    fun addBikeContext(): BikeModel? = addBikeContextState.value

    /** Whether a connectivity unit can be paired now; PairCuAction refuses to pair while it is false. */
    var isPairingAvailable: Boolean by mutableStateOf(true)

    /** The search for and pairing of a connectivity unit: unit types searched for, units found, the device being paired. */
    private val bikeAppStateValue = BikeAppState()

    fun bikeAppState(): BikeAppState = bikeAppStateValue

    val pairingState: BikeAppState
        get() = bikeAppStateValue

    /** Bluetooth as the app sees it; the CU scan (BleScanStarter, BleScanStopper) clears its scanned device. */
    private val bluetoothStateValue = com.veldanix.bikeapp.ui.compose.global.BluetoothState()

    fun bluetoothState(): com.veldanix.bikeapp.ui.compose.global.BluetoothState = bluetoothStateValue

    /** The connection states of the connectivity units the connection services follow. */
    private val connectedCuStates: SnapshotStateList<BikeStateHolder> = mutableStateListOf()

    fun connectedCus(): SnapshotStateList<BikeStateHolder> = connectedCuStates

    // garage: what AppStateSyncService copies from the stored profile and the app settings.
    private val preferredDealerValue = mutableStateOf<Dealer?>(null)
    val preferredDealer: Dealer?
        get() = preferredDealerValue.value
    private val userSettingsValue = mutableStateOf<UserSettings>(UserSettings())
    val userSettings: UserSettings
        get() = userSettingsValue.value
    private val sebWelcomeShownValue = mutableStateOf<Boolean>(false)
    val sebWelcomeShown: Boolean
        get() = sebWelcomeShownValue.value
    private val ridingCoachWelcomeScreenShownValue = mutableStateOf<Boolean>(false)
    val ridingCoachWelcomeScreenShown: Boolean
        get() = ridingCoachWelcomeScreenShownValue.value
    private val ridingCoachLeaderboardConsentShownValue = mutableStateOf<Boolean>(false)
    val ridingCoachLeaderboardConsentShown: Boolean
        get() = ridingCoachLeaderboardConsentShownValue.value
    private val ridingCoachAutoLoggingScreenShownValue = mutableStateOf<Boolean>(false)
    val ridingCoachAutoLoggingScreenShown: Boolean
        get() = ridingCoachAutoLoggingScreenShownValue.value
    private val ridingCoachTermsAccepted = EntryState<Boolean>()
    private val ridingCoachLeaderboardConsent = EntryState<Boolean>()

    fun setPreferredDealer(dealer: Dealer?) {
        preferredDealerValue.value = dealer
    }

    fun setUserSettings(settings: UserSettings) {
        userSettingsValue.value = settings
    }

    fun setSebWelcomeShown(shown: Boolean) {
        sebWelcomeShownValue.value = shown
    }

    fun setRidingCoachWelcomeScreenShown(shown: Boolean) {
        ridingCoachWelcomeScreenShownValue.value = shown
    }

    fun setRidingCoachLeaderboardConsentShown(shown: Boolean) {
        ridingCoachLeaderboardConsentShownValue.value = shown
    }

    fun setRidingCoachAutoLoggingScreenShown(shown: Boolean) {
        ridingCoachAutoLoggingScreenShownValue.value = shown
    }

    fun ridingCoachTermsAndConditionsAccepted(): EntryState<Boolean> = ridingCoachTermsAccepted

    fun ridingCoachLeaderboardConsentAccepted(): EntryState<Boolean> = ridingCoachLeaderboardConsent

    // settings: the rider's settings under the name the service booklet reads; the dealer search's list.
    val settings: UserSettings
        get() = userSettings

    /** The dealers the dealer search found. */
    val dealers = DealerListState<Dealer>()

    // settings: the VIN the rider types in the enter-VIN dialog, with its check's loading/error state.
    private val vinEntryState = EntryState<String>()

    fun vinState(): EntryState<String> = vinEntryState

    /** The CCU login of the signed-in rider (the password the app sets on the rider's CCUs), as the CCU services use it. */
    val ccuProvider = CcuProvider()

    class CcuProvider {
        val credentials: String
            get() = GlobalContext.getOrNull()?.getOrNull<LoginManager>()?.getStoredProfile()?.ccuPassword.orEmpty()
    }

    /** The app's repositories, as the navigation onboarding reaches them. */
    object Repositories {
        /** The rider's bikes. */
        fun user(): Repositories = this

        /** Makes the garage bike with that backend id the current bike (none for a null or unknown id). */
        fun active(bikeId: String?) {
            AppContainer.instance.currentBike = AppContainer.instance.bikes().firstOrNull { it.id == bikeId }
        }
    }

    companion object {
        @JvmStatic
        var instance: AppContainer = AppContainer()
            @JvmName("currentInstance") get
            @JvmName("replaceInstance") set

        @JvmStatic
        fun instance(): AppContainer = instance

        @JvmStatic
        fun component(): AppContainer = instance

        @JvmStatic
        fun getInstance(): AppContainer = instance

        @JvmStatic
        fun container(): AppContainer = instance

        @JvmStatic
        fun register(container: AppContainer) {
            instance = container
        }

        /** The app state of the current container. */
        val appState: AppContainer
            get() = instance

        @JvmStatic
        val shared: AppContainer
            get() = instance

        @JvmStatic
        val R: AppContainer
            get() = instance

        /** The current container, as the garage sync names it. */
        @JvmStatic
        val appComponent: AppContainer
            get() = instance
    }
}
