/*
 * Keeps the shared app state held by AppContainer in step with local repositories, billing and the
 * paired bike's connection. At construction it starts collectors for connectivity units, feature
 * toggles and CUO firmware status on its coroutine scope, and registers a billing listener that
 * republishes the subscription state. loadAppState reads garage entries, bike models, the user
 * profile and riding-coach sessions, then copies them into the snapshot state lists. When a
 * pairing device reports CONNECTED, the flow runs from handleConnectionStatus either to VIN
 * validation and claiming for the selected bike, or to looking up the vehicle model from the
 * bike's VIN.
 */
package com.veldanix.bikeapp.services

import android.content.Context
import androidx.compose.runtime.snapshotFlow
import androidx.preference.PreferenceManager
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.BikeAppState
import com.veldanix.bikeapp.BikeDeviceType
import com.veldanix.bikeapp.BikeStateHolder
import com.veldanix.bikeapp.BillingPeriod
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.CcuDevice2
import com.veldanix.bikeapp.FeatureToggles
import com.veldanix.bikeapp.SubscriptionState
import com.veldanix.bikeapp.UserSettings
import com.veldanix.bikeapp.actions.BikeConnectivityValidateAction
import com.veldanix.bikeapp.actions.ChangeDeviceIdAction
import com.veldanix.bikeapp.actions.ChangeVinAction
import com.veldanix.bikeapp.actions.ClaimCuAction
import com.veldanix.bikeapp.actions.SetFirmwareUpdateAvailableAction
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.errors.toErrorCodeFromConnectionError
import com.veldanix.bikeapp.errors.toErrorCodeFromVinStatus
import com.veldanix.bikeapp.model.dealerservice.getPreferredDealer
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.model.realm.RCSession
import com.veldanix.bikeapp.model.realm.UserProfile
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.BrandInfo
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.repo.BillingRepository
import com.veldanix.bikeapp.repo.BillingRepository.BillingListener
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.CcuDeviceRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.SessionRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.util.DeviceParamsMapper
import com.veldanix.bikeapp.util.FeatureFlags
import com.veldanix.bikeapp.util.SnapshotListUtils
import com.veldanix.bikeapp.util.filterEnabled
import com.veldanix.bikeapp.util.isLc8
import com.veldanix.bikeapp.util.isNavigationAvailable
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.ConnectionStatus
import com.veldanix.mob.services.status
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mob.type.OperationDurationUnit
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import com.veldanix.mobsdk.getConnectionService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * All collaborators are injected; the default scope runs on the main dispatcher with a plain Job,
 * so one failing child coroutine cancels the scope and stops every collector launched in
 * observeFlows.
 */
class AppStateSyncService(
    private val garageEntriesRepository: GarageEntryRepository,
    private val bikeModelDataRepository: BikeModelDataRepository,
    private val userProfileRepository: UserProfileRepository,
    private val ccuDeviceRepository: CcuDeviceRepository,
    private val rcSessionsRepository: SessionRepository,
    private val featureToggles: FeatureToggles,
    private val logger: AppLogger?,
    private val connectivityUnitService: ConnectivityUnitService,
    private val claimToCuAction: ClaimCuAction,
    private val changeDeviceIdAction: ChangeDeviceIdAction,
    private val setFirmwareUpdateAvailableAction: SetFirmwareUpdateAvailableAction,
    private val cuoValidationService: CuoValidationService,
    private val cuoFirmwareService: CuoFirmwareService,
    private val changeVinAction: ChangeVinAction,
    private val validateConnectivityUnitAction: BikeConnectivityValidateAction,
    private val inAppPurchaseRepository: BillingRepository,
    private val appSettingsRepository: AppSettings,
    private val context: Context,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    companion object {
        /**
         * Prefix placed at the start of every log line written by this class.
         */
        private const val TAG = "[AppStateSyncService]"
    }

    /**
     * Observation starts as soon as the object is built, so every dependency must be usable inside
     * the constructor.
     */
    init {
        observeFlows()
    }

    /**
     * CUO units go through VIN validation before they are assigned. Any other device type is
     * assigned to the bike and claimed straight away, with no check, and then the pairing loading
     * state is finished.
     */
    private suspend fun handleDeviceConnected(deviceParams: DeviceParams, bikeId: String, bikePairingState: BikeAppState) {
        when (deviceParams.deviceType) {
            DeviceType.CUO -> {
                validateCuoDevice(bikeId, bikePairingState, deviceParams)
            }
            else -> {
                assignBikeToDevice(bikeId, deviceParams.deviceId)
                bikePairingState.stateHolder.reportSuccess()
            }
        }
    }

    /**
     * Validates a connected CUO against the bike stored under bikeId. If no bike has that id, the
     * method returns before the loading indicator is started. The VALID result returns early after
     * assigning, storing the reported VIN and validating the bike. Every other outcome ends with
     * an error report, derived from the check result, on the services error state.
     */
    private suspend fun validateCuoDevice(bikeId: String, bikePairingState: BikeAppState, deviceParams: DeviceParams) {
        val bike = AppContainer.component().bikes().firstOrNull { bike -> bike.bikeId == bikeId } ?: return
        bikePairingState.services.errorState.startLoading()

        // The device's bike state is looked up by equal DeviceParams, and its found and lost
        // callbacks are passed to the validation run.
        val deviceState = AppContainer.component().connectedCus().first { it.deviceParams == deviceParams }
        val vin = bike.vinState.get() as String
        val bikeModel = BikeModelData().map(bike.bikeModel)

        // Run core validation logic
        val validationResult = cuoValidationService.runCuoValidation(
            vin        = vin,
            bikeModel  = bikeModel,
            onFound    = deviceFoundCallback(deviceState),
            onLost     = deviceLostCallback(deviceState),
        )
        // The validation result is stored and the services loading is ended before the result is
        // examined, so the UI can see the outcome even when an error report follows.
        bikePairingState.services.set(validationResult)
        bikePairingState.services.errorState.reportSuccess()
        logger?.debug("$TAG CUO validation resulted in ${validationResult.checkResult.name} ")
        // Evaluate result
        when (validationResult.checkResult) {
            CuoDataService.VinCheckResult.VALID -> {
                assignBikeToDevice(
                    bikeId = bikeId,
                    deviceId = deviceParams.deviceId
                )
                // A VALID result can still carry a null VIN. In that case the bike keeps its
                // previous VIN and only a warning is logged.
                validationResult.vin?.let { changeVinAction.changeVin(bikeId, it) } ?: run {
                    logger?.warning("$TAG CUO VIN is null, but VALID")
                }
                validateConnectivityUnitAction.validateBike(bikeId)
                bikePairingState.stateHolder.reportSuccess()
                return
            }

            // For WRONG_MODEL, the VIN is resolved to vehicle info and then to a model pair. If
            // the VIN, the vehicle info or the model is missing, an error is reported and the
            // method returns. If the model is found, it is stored, and the shared error report
            // after the when block still runs.
            CuoDataService.VinCheckResult.WRONG_MODEL -> {
                val vin = validationResult.vin
                if (vin != null) {
                    // The first component of the pair is not read; only the bike data is stored
                    // for the pairing screen.
                    val (vehicleData, bikeData) = cuoValidationService.fetchVehicleInfo(vin)
                        ?.let { cuoValidationService.fetchBikeModel(it.articleNumber()) }
                        ?: run {
                            AppErrorState.reportError(
                                bikePairingState.services.errorState,
                                validationResult.checkResult.toErrorCodeFromVinStatus()
                            )
                            return
                        }
                    bikePairingState.bikeModels.set(bikeData)
                } else {
                    AppErrorState.reportError(
                        bikePairingState.services.errorState,
                        validationResult.checkResult.toErrorCodeFromVinStatus()
                    )
                    return
                }
            }

            else -> {
                // Any other result leaves the device unusable, so its connection service is shut
                // down when the params resolve to one, and the shared error report below follows.
                val service = deviceState.deviceParams?.let { getConnectionService(it) }
                if (service != null) {
                    service.disconnectService()
                } else {
                    logger?.warning("$TAG could not disconnect device")
                }
            }
        }
        // Reached only by WRONG_MODEL with a model found and by the else branch. VALID and every
        // failed WRONG_MODEL lookup return before this point.
        AppErrorState.reportError(bikePairingState.services.errorState,
            validationResult.checkResult.toErrorCodeFromVinStatus())

    }

    /**
     * The device id is written before the claim, and the app state loaded again, so the claim runs
     * against the new device.
     */
    private fun assignBikeToDevice(bikeId: String, deviceId: String) {
        logger?.debug("$TAG assigning to bike with id $bikeId")
        logger?.debug("$TAG changing deviceId ...")
        changeDeviceIdAction.changeDeviceId(bikeId, deviceId)
        loadAppState()
        logger?.debug("$TAG claiming to cu ...")
        claimToCuAction.claimBike(bikeId = bikeId,claimed =  true)
    }

    /**
     * Status events count only while the pairing flow is loading and is paired to this exact
     * device. Events from other devices, or events arriving after loading has ended, are dropped.
     */
    internal suspend fun handleConnectionStatus(deviceParams: DeviceParams, connectionStatus: ConnectionStatus) {
        val deviceId = deviceParams.deviceId
        val bikePairingState = AppContainer.component().bikeAppState()
        if (
            bikePairingState.stateHolder.isLoading() &&
            bikePairingState.deviceParams == deviceParams
            ) {
                    // Only CONNECTED and CONNECT_FAILED lead to action; every other connection
                    // state is ignored here.
                    val status = status(connectionStatus.connectionState)
                    if (status.connectionState == ConnectionState.CONNECTED) {
                        logger?.debug("$TAG connection to $deviceId succeeded")
                        // A selected VIN means the user already chose a bike, and it is passed on
                        // as the bike id. Without one, the model is detected from the VIN the bike
                        // reports.
                        val vin = bikePairingState.selectedVin
                        if (vin != null) {
                            handleDeviceConnected(deviceParams = deviceParams,bikeId = vin, bikePairingState = bikePairingState)
                        } else {
                            verifyVehicleModel(bikePairingState)
                        }
                    } else if (status.connectionState == ConnectionState.CONNECT_FAILED) {
                        logger?.debug("$TAG connection to $deviceId failed (${status.connectionFailure})")
                        // A failed connection is reported on the stateHolder error state, using a
                        // code derived from the failure reason.
                        AppErrorState.reportError(
                            bikePairingState.stateHolder,
                            status.connectionFailure.toErrorCodeFromConnectionError()
                        )
                    }

        }
    }

    /**
     * Starts loading on the bikeModels error state, then identifies the model from the bike
     * matching the pairing device params. If no bike matches, it returns while still in the
     * loading state.
     */
    private suspend fun verifyVehicleModel(bikePairingState: BikeAppState) {
        bikePairingState.bikeModels.errorState.startLoading()
        val bike = bikePairingState.findBikeByDeviceParams()
        if (bike == null) {
            return
        }
        // snapshotFlow re-reads vinOf(bike) whenever the snapshot state it reads changes, and
        // first suspends until that value is non-null. This coroutine therefore waits until the
        // VIN arrives from the device.
        val vinFlow = snapshotFlow{vinOf(bike)}.filterNotNull()
        val vin = vinFlow.first()

        // An empty or whitespace-only VIN is reported as a VERSION error, and the device is
        // disconnected.
        if (vin.isBlank()) {
            AppErrorState.reportError(
                bikePairingState.bikeModels.errorState,
                AppErrors.ErrorCodes.VERSION()
            )
            // disconnect
            val service = bike.deviceParams?.let { getConnectionService(it) }
            if (service != null) {
                service.disconnectService()
            }
            return
        }

        // The model lookup takes two steps, VIN to vehicle info and then article number to model
        // pair. A null at either step reports a distinct error code and disconnects the device.
        val vehicleInfo = cuoValidationService.fetchVehicleInfo(vin)
        if(vehicleInfo != null) {
            val bikeData =
                cuoValidationService.fetchBikeModel(vehicleInfo.articleNumber())

            if (bikeData != null) {
                val brand = bikeData.second.brand
                // Brand codes are compared as strings, so the integer brand code from BrandInfo is
                // converted with toString.
                val correctBrand = BrandInfo().brandCode.toString()
                // The flags are tested in order: simulated, debug, release. A mismatch reports the
                // code of the first flag that is set. When none of the flags is set, a mismatching
                // brand falls through to the success branch and the model is accepted.
                if (FeatureFlags.isSimulated() && brand != correctBrand) {
                    AppErrorState.reportError(
                        bikePairingState.bikeModels.errorState,
                        AppErrors.ErrorCodes.SIMULATOR_BRAND_MISMATCH()
                    )
                } else if (FeatureFlags.isDebugBuild() && brand != correctBrand) {
                    AppErrorState.reportError(
                        bikePairingState.bikeModels.errorState,
                        AppErrors.ErrorCodes.TEST_BRAND_MISMATCH()
                    )
                } else if (FeatureFlags.isReleaseBuild() && brand != correctBrand) {
                    AppErrorState.reportError(
                        bikePairingState.bikeModels.errorState,
                        AppErrors.ErrorCodes.STAGING_BRAND_MISMATCH()
                    )
                } else {
                    // On success the model is stored and loading ends, but the device stays
                    // connected, unlike the failure paths.
                    bikePairingState.bikeModels.set(bikeData.second)
                    bikePairingState.bikeModels.errorState.reportSuccess()
                }
                return
            } else {
                AppErrorState.reportError(
                    bikePairingState.bikeModels.errorState,
                    AppErrors.ErrorCodes.NO_MODEL_FOUND()
                )
                // disconnect
                val service = bike.deviceParams?.let { getConnectionService(it) }
                if (service != null) {
                    service.disconnectService()
                }
                return
            }
        } else { // no vehicle data
            AppErrorState.reportError(
                bikePairingState.bikeModels.errorState,
                AppErrors.ErrorCodes.VEHICLE_NOT_FOUND()
            )
            // disconnect
            val service = bike.deviceParams?.let { getConnectionService(it) }
            if (service != null) {
                service.disconnectService()
            }
            return
        }
    }

    /**
     * Copies the profile, garage entries and sessions into the AppContainer state. Scalar values
     * are replaced outright, while the bike and session lists are reconciled in place, so existing
     * snapshot items keep their identity.
     */
    private fun applyAppState(appState: AppContainer, models: List<GarageEntry>, bikeModels: List<BikeModelData>, sessions: List<RCSession>, profile: UserProfile) {
        // Distance units and the SEB welcome flag are read from the default shared preferences.
        // The riding coach flags come from AppSettings.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val dealer = profile.getPreferredDealer()

        // Update the AppContainer with the correct preferred dealer
        appState.setPreferredDealer(dealer)
        appState.setGarageId(profile.garageId)
        appState.setUserSettings(UserSettings().apply {
            id = profile._id
            customerId = profile.customerId
            ccuPassword = profile.ccuPassword
            email = profile.email
            firstName = profile.firstName
            lastName = profile.lastName
            nickName = profile.nickName

            // If the key is missing, the default "Kilometers" matches none of the listed strings,
            // so it falls to the else branch and yields KILOMETER.
            val distanceUnit = sharedPreferences.getString("preferenceKey_regional_distanceUnitsFormat", "Kilometers")
            val units = when(distanceUnit) {
                "0" -> OperationDurationUnit.MILES
                "1" -> OperationDurationUnit.KILOMETER
                "2" -> OperationDurationUnit.MILES
                else -> OperationDurationUnit.KILOMETER
            }
            this.distanceUnit = units
        })

        val bikes = appState.getBikes()
        // Bikes are matched to garage entries by id selectors, and each matched bike is refreshed
        // through bikeUpdater using the loaded bike models.
        SnapshotListUtils.syncItems(targetList = bikes,
                                    models,
                                    idSelector = ::bikeIdSelector,
                                    keySelector = ::entryIdSelector,
                                    updater = bikeUpdater(bikeModels, this))
        appState.setSebWelcomeShown(sharedPreferences.getBoolean("SEB_WELCOME_SHOWN", false))
        appState.setRidingCoachWelcomeScreenShown(appSettingsRepository.ridingCoachWelcomeScreenShown)
        appState.setRidingCoachLeaderboardConsentShown(appSettingsRepository.ridingCoachLeaderboardConsentShown)
        appState.setRidingCoachAutoLoggingScreenShown(appSettingsRepository.ridingCoachAutoLoggingScreenShown)

        appState.setRiderRequirementsExpanded(appSettingsRepository.ridingCoachRequirementsViewExpanded)
        val rcSessions = appState.rcSessions()
        // Sessions are reconciled the same way as bikes, using their own id and key selectors and
        // their own updater.
        SnapshotListUtils.syncItems(rcSessions, sessions, sessionIdSelector, sessionKeySelector, sessionUpdater)
        appState.ridingCoachTermsAndConditionsAccepted().let {
            it.set(appSettingsRepository.ridingCoachTermsAndConditionsAccepted)
        }
        appState.ridingCoachLeaderboardConsentAccepted().let {
            it.set(appSettingsRepository.ridingCoachLeaderboardConsentAccepted)
        }
    }

    /**
     * Copies one garage entry and its model data into a bike's snapshot state. Null strings become
     * empty strings and a null GPS antenna flag becomes false, so observers never see null for
     * those fields.
     */
    private fun updateBikeState(bikeState: Bike, garageEntry: GarageEntry, bikeModel: BikeModelData) {
        bikeState.id = garageEntry.bikeId ?: ""
        bikeState.garageEntryId = garageEntry._id
        bikeState.nickname.set(garageEntry.name ?: "")
        bikeModel.bikeModel?.let { bikeState.model = it }
        bikeState.vinState.set(garageEntry.vin ?: "")
        bikeState.dcn().set(garageEntry.deliveryCertificateNumber)
        // Only a connectivity unit type that the current feature toggles enable is kept, using
        // their current value.
        bikeState.connectivityUnit().set(garageEntry.connectivityUnitType.filterEnabled(featureToggles.enabledFeatures.value))

        // The device type comes from the stored unit and the model. BCCU or CUO gives null.
        // Otherwise a model with navigation and an LC8 device gives LC8, one with navigation only
        // gives CCU2_STREET, and any other gives CCU2_OFFROAD.
        bikeState.bikeDeviceTypeState.set (
            when (bikeState.connectivityUnit().get()) {
                ConnectivityUnit.BCCU, ConnectivityUnit.CUO -> null
                else -> if (bikeState.model.isNavigationAvailable
                    && bikeState.model.isLc8
                ) {
                    BikeDeviceType.LC8
                } else if (bikeState.model.isNavigationAvailable) {
                    BikeDeviceType.CCU2_STREET
                } else {
                    BikeDeviceType.CCU2_OFFROAD
                }
            }
        )

        bikeState.setFavorite(garageEntry.isFavorite)
        bikeState.setReallyConnected(garageEntry.isReallyConnected)
        bikeState.deviceIdState.set(garageEntry.deviceId ?: "")
        bikeState.deviceParams = DeviceParamsMapper.toDeviceParams(garageEntry, featureToggles.enabledFeatures.value)
        bikeState.firmwareUpdateAvailable = garageEntry.firmwareUpdateAvailable
        bikeState.setCuoHasGpsAntenna(garageEntry.cuoHasGpsAntenna ?: false)
        bikeState.gpsStatus()?.enabled = bikeState.cuoHasGpsAntenna
        bikeState.cuoAutoLoggingState.set(garageEntry.cuoAutoLoggingActivated)
        bikeState.suspensionSensorState.set(garageEntry.suspensionSensorActivated)
        bikeState.setVin(garageEntry.vin)

        bikeState.roadsideAssistance.set(garageEntry.roadsideAssistanceServiceEndDate)
        bikeState.roadsideAssistance.setType(garageEntry.roadSideAssistanceType)
        bikeState.roadsideAssistance.setCountryCode(garageEntry.roadsideAssistanceCountryCode)

        bikeState.setLastConnected(garageEntry.lastConnected)

        // A bike counts as having a manual if either the owner's manual or the CUO manual exists.
        bikeState.setHasManual(garageEntry.hasOwnersManual() || garageEntry.hasCuoManual())

        // The CCU device is looked up only when the bike has a CCU device id. Selected fields of
        // the repository record are copied into a new CcuDevice2. If there is no id or no stored
        // record, null is set.
        bikeState.setCcuDevice(bikeState.ccuDeviceId()?.let { ccuDeviceRepository.getByDeviceId(it)?.let{
            CcuDevice2().apply {
                this._id = it._id
                this.vehicleStatusJson = it.vehicleStatusJson
                this.vehicleStatusTs = it.vehicleStatusTs
                this.vin = it.vin
                this.ccuId = it.ccuId
            }
        } })

    }

    // The device's state while a CUO is validated: found once its base service answers, else lost.
    private fun deviceFoundCallback(deviceState: BikeStateHolder): () -> Unit = {
        deviceState.connectionState = ConnectionState.CONNECTED
    }

    private fun deviceLostCallback(deviceState: BikeStateHolder): () -> Unit = {
        deviceState.connectionState = ConnectionState.DISCONNECTED
    }

    // The VIN the bike reported through its unit, once it did.
    private fun vinOf(bike: BikeStateHolder): String? = bike.vin

    // Bikes are matched to garage entries by the entry id; a bike whose model is not stored keeps
    // its state until the model is there.
    private fun bikeIdSelector(bike: Bike): String = bike.garageEntryId

    private fun entryIdSelector(entry: GarageEntry): String = entry._id

    private fun bikeUpdater(bikeModels: List<BikeModelData>, service: AppStateSyncService): (Bike?, GarageEntry) -> Bike =
        { bike, entry ->
            (bike ?: Bike()).also { bikeState ->
                bikeModels.firstOrNull { it.articleId == entry.articleId }?.let { service.updateBikeState(bikeState, entry, it) }
            }
        }

    // Sessions are matched by their sync id; files and the upload state come from the stored session.
    private val sessionIdSelector: (SyncStateHolder) -> String = { it.litproSyncId }

    private val sessionKeySelector: (RCSession) -> String = { it.litproSyncId }

    private val sessionUpdater: (SyncStateHolder?, RCSession) -> SyncStateHolder = { holder, session ->
        (holder ?: SyncStateHolder(session.litproSyncId)).also {
            it.fileNames.clear()
            it.fileNames.addAll(session.filenames)
            it.uploadStatus = when {
                session.missingFileNames.isNotEmpty() -> SyncStatus.FILES_MISSING
                session.isUploadedToKTMBackend -> SyncStatus.UPLOADED_TO_KTM_BACKEND
                else -> SyncStatus.NOT_UPLOADED
            }
        }
    }

    // Each status of the unit being paired lands on the unit's state in connectedCus (added with its
    // first status) and then in handleConnectionStatus, through ConnectionStatusCollector.
    private fun connectivityUnitCollector(service: AppStateSyncService): suspend (List<Pair<DeviceParams, ConnectionStatus>>) -> Unit =
        { units -> units.forEach { (deviceParams, connectionStatus) ->
            val connectedCus = AppContainer.component().connectedCus()
            val bikeState = connectedCus.firstOrNull { it.deviceParams == deviceParams }
                ?: BikeStateHolder().also { it.deviceParams = deviceParams; connectedCus.add(it) }
            ConnectionStatusCollector(bikeState, service, deviceParams).emit(connectionStatus)
        } }

    // Other enabled features can enable or hide the bikes' units: the app state is loaded again.
    private fun featureToggleCollector(): suspend (Set<FeatureFlag>) -> Unit = { loadAppState() }

    // A firmware check's outcome is stored on the garage entry it was made for.
    private fun cuoFirmwareCollector(service: AppStateSyncService): FlowCollector<Pair<String, Boolean>> =
        FlowCollector { (garageEntryId, updateAvailable) ->
            service.setFirmwareUpdateAvailableAction.dispatchUpdateAvailable(garageEntryId, updateAvailable)
        }

    /**
     * Builds a SubscriptionState from the billing repository's current values and publishes it to
     * the shared state. Every listener callback except purchase failure calls this.
     */
    private fun publishSubscriptionState() {
        val monthly = inAppPurchaseRepository.getLifetimePriceInfo()
        val yearly = inAppPurchaseRepository.getSubscriptionPriceInfo()
        val billingPeriod = if (inAppPurchaseRepository.isPremium()) {
            BillingPeriod.ANNUALLY
        } else if (inAppPurchaseRepository.isPurchasePending()) {
            BillingPeriod.MONTHLY
        } else {
            BillingPeriod.NONE
        }
        // Savings are produced only when both prices exist and share a currency, otherwise null.
        // For example, amounts of 5.0 and 50.0 in the same currency give 5.0 × 12 − 50.0 = 10.0.
        val totalSavings = if (monthly != null && yearly != null && monthly.currencyCode == yearly.currencyCode)
            BillingRepository.PriceInfo(((monthly.price * 12.0) - yearly.price), monthly.currencyCode)
            else null
        val newState = SubscriptionState(
            productIdOfActiveSubscription = billingPeriod,
            isServiceReady = inAppPurchaseRepository.isReady(),
            priceInformationMonthlyPurchase = monthly,
            priceInformationAnnualPurchase = yearly,
            savings = totalSavings
        )
        // The state is set before reportSuccess on its error state, the same set-then-report order
        // used after results elsewhere in this class.
        AppContainer.component().subscriptionState.set(newState)
        AppContainer.component().subscriptionState.errorState.reportSuccess()
    }

    /**
     * The state is applied only if all four repository reads return non-null. If any read is null,
     * nothing is changed and nothing is logged beyond the start message.
     */
    fun loadAppState() {
        logger?.info("[AppStateSyncService]: load app state")
        val models = garageEntriesRepository.getAllEntries()
        models?.let { garageEntries ->
            bikeModelDataRepository.getAll()?.toList()?.let { bikeModels ->
                userProfileRepository.getUserProfile()?.let { profile  ->
                    rcSessionsRepository.getAllSessions()?.let { sessions ->
                        applyAppState(AppContainer.component(),
                            garageEntries, bikeModels, sessions, profile)
                    }
                }
            }
        }
    }

    /**
     * Runs once from init. Each launch collects a flow for as long as the scope lives.
     * collectLatest cancels the previous collector call when a new value arrives, so only the
     * newest unit list or toggle set is fully processed.
     */
    fun observeFlows() {
        coroutineScope.launch {
            connectivityUnitService.observeUnits()
                .collectLatest(connectivityUnitCollector(this@AppStateSyncService))
        }

        coroutineScope.launch {
            featureToggles.enabledFeatures.collectLatest(featureToggleCollector())
        }

        // If purchases are already known, the subscription state is published now. Otherwise it
        // stays loading until a billing callback publishes it: the account's purchases are loaded.
        if (inAppPurchaseRepository.isReady()) {
            publishSubscriptionState()
        } else {
            AppContainer.component().subscriptionState.errorState.startLoading()
            inAppPurchaseRepository.fetchPurchases()
        }

        inAppPurchaseRepository.addListener(object: BillingListener {
            override fun onBillingReady() {
                publishSubscriptionState()
            }

            override fun onBillingError() {
                publishSubscriptionState()
            }

            override fun onPurchaseRestored() {
                publishSubscriptionState()
            }

            override fun onPurchaseCancelled() {
                publishSubscriptionState()
            }

            // A failed purchase leaves the published subscription state unchanged.
            override fun onPurchaseFailed() {}
        })

        // Plain collect handles each firmware status in order, without cancelling earlier
        // handling.
        coroutineScope.launch {
            cuoFirmwareService.updateStatusFlow().collect(cuoFirmwareCollector(this@AppStateSyncService))
        }
    }
}
