/*
 * Runs the phone side of handlebar remote control (RCM) for connected bikes: it watches the BLE
 * client registry, attaches an RCM listener to every BCcuClient, and opens or closes the RCM
 * screen as those clients report state. Button presses and activation changes go from
 * BccuRcmListener to launchRcm, then to openRcm in a coroutine. openRcm may start navigation and
 * then starts RcmActivity. Disconnects, deactivation and outside callers all end in closeRcm,
 * which cancels any pending launch and notifies the callback. The shared state is
 * activeDeviceAddress, rcmOpenPending, rcmJob and currentBCcuClient, and startListening must run
 * before any bike events are handled.
 */
package com.veldanix.bikeapp.services

import android.content.Context
import android.content.Intent
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.FeatureToggleManager
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.repo.CacheRepository
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.ui.activity.RcmActivity
import com.veldanix.bikeapp.util.filterEnabledUnit
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.AndroidBleClientRegistry
import com.veldanix.mobsdk.bccu.BCcuClient
import com.veldanix.mobsdk.bccu.rcm.HandlebarButton
import com.veldanix.mobsdk.bccu.rcm.RCMListener
import com.pelverix.bikeapp.navigation.launchNavigation
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.sync.RouteTransferProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.launch

/**
 * With the default scope, every coroutine here runs on the main thread, and at once if the caller
 * is already on it. The scope uses a plain Job, not a SupervisorJob, so an uncaught failure in one
 * child cancels the whole scope.
 */
class RcmManager(
    private val context: Context,
    private val garageEntriesRepository: GarageEntriesRepository,
    private val featureToggles: FeatureToggleManager,
    private val analyticsLogger: FirebaseEventLogger,
    private val appSettingsRepository: AppSettings,
    private val inAppPurchaseRepository: CacheRepository,
    private val userProfileRepository: RealmStore,
    private val bikeModelDataRepository: BikeModelDataRepository,
    private val logger: AppLogger,
    private val routeTransferProvider: RouteTransferProvider,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + Job())
) {
    init {
        logger.tag = "RcmManager"
    }

    /**
     * Channel() with no capacity is a rendezvous channel, so trySend in signalRcmWake only
     * succeeds while a receiver is suspended on it; otherwise the value is dropped without
     * suspending.
     */
    private val wakeChannel = Channel<Unit>()

    // Last BCcuClient an RCM launch was requested for
    private lateinit var currentBCcuClient: BCcuClient

    // Notified when RCM closes; also tells whether the RCM screen is in the foreground
    var callback: GarageSetupCallback? = null

    // Launch request waiting for the actual launch of the RCM activity
    private var rcmOpenPending = false

    /**
     * Set to the garage entry's device id when openRcm opens RCM, and cleared by closeRcm.
     * Listeners compare it with a client's deviceAddress to decide whether a disconnect or
     * deactivation concerns the open RCM.
     */
    var activeDeviceAddress: String? = null
    /**
     * Holds the canLaunchNavigation result from the latest openRcm that got past the claim check,
     * and is null before that.
     */
    var navWelcomeResult: Boolean? = null
        private set

    // The launchRcm(…) coroutine job (it cancels the previous job if a new launch is issued)
    private var rcmJob: Job? = null

    // Keeps references to the listeners installed on each BCcuClient
    private val bccuClientListeners = mutableSetOf<BccuRcmListener>()

    // Listener for new BCcuClients: when a new one appears, we watch its connection
    // and install a RCMListener
    private val registryListener = object : AndroidBleClientRegistry.Listener {
        // Each call starts a status collector and adds a new listener. BccuRcmListener keeps
        // identity equality, so a client passed twice gets two listeners and two collectors.
        // collectLatest drops the handling of an older status when a newer one arrives.
        override fun onNewBccuClient(bccuClient: BCcuClient) {
            scope.launch {
                bccuClient.connectionStatus.collectLatest { connectionStatus ->
                    if (
                        connectionStatus.connectionState == ConnectionState.DISCONNECTED
                                &&
                        activeDeviceAddress == bccuClient.deviceAddress
                    ) {
                        // Closing first clears activeDeviceAddress, so later DISCONNECTED
                        // emissions from this client no longer match and do not close or log
                        // again.
                        closeRcm(startSetup = false, resubscribeToIndication = false)
                        logRcmEvent(
                            event = "rcm_lost_ble_connection",
                            garageEntry = garageEntriesRepository.findByDeviceAddress(
                                bccuClient.deviceAddress
                            )
                        )
                    }
                }
            }
            val listener = BccuRcmListener(bccuClient)
            bccuClientListeners.add(listener)
            bccuClient.addRcmListener(listener)
        }
    }

    // When a handlebar button is released (or RCM becomes active), we try to launch RCM if needed.
    // When RCM deactivates, we close it.
    inner class BccuRcmListener(
        val bccuClient: BCcuClient
    ) : RCMListener {
        /**
         * Does nothing unless this client reports RCM active. With no callback registered, it
         * launches RCM without an analytics event. With a callback whose screen is backgrounded,
         * it only reorders RcmActivity to the front. A foreground screen needs no action.
         */
        override fun onHandlebarButtonUp(button: HandlebarButton) {
            scope.launch {
                if (!bccuClient.isRcmActive()) return@launch

                val maybeActivity = callback
                if (maybeActivity == null) {
                    // If RCM is active but no RCM screen is registered, try to start it
                    val garageEntry = findGarageEntry()
                    if (garageEntry != null) {
                        launchRcm(garageEntry, bccuClient, logEvent = false)
                    }
                } else if (!maybeActivity.isSetupPending) {
                    // Activity is in background, bring it to foreground
                    bringRcmToForeground()
                }
            }
        }

        /**
         * Activation only launches when no RCM is open, so a second bike turning active does not
         * replace the current one. Deactivation only closes RCM if this client's address matches
         * activeDeviceAddress.
         */
        override fun onRcmStateChanged(isActive: Boolean) {
            scope.launch {
                if (isActive) {
                    if (activeDeviceAddress == null) {
                        // RCM became active; try to start it if possible
                        val garageEntry = findGarageEntry()
                        if (garageEntry != null) {
                            launchRcm(garageEntry, bccuClient, logEvent = true)
                        }
                    }
                } else {
                    // If the deactivated RCM was the active one, close it
                    if (activeDeviceAddress == bccuClient.deviceAddress) {
                        closeRcm(startSetup = false, resubscribeToIndication = false)

                        // closeRcm has just cancelled rcmJob, so this test sees either no job or a
                        // cancelled one before the deactivation is logged.
                        val currentJob = rcmJob
                        if (currentJob == null || !currentJob.isActive) {
                            logRcmEvent(
                                event = "rcm_deactivated",
                                garageEntry = findGarageEntry()
                            )
                        }
                    }
                }
            }
        }

        /**
         * Returns null both when the address has no garage entry and when the entry fails isValid,
         * and callers then skip launching or logging.
         */
        private fun findGarageEntry(): GarageEntry? =
            garageEntriesRepository
                .findByDeviceAddress(bccuClient.deviceAddress)
                ?.takeIf(GarageEntry::isValid)
    }

    /**
     * Logs an analytics event with the entry's article id and VIN.
     */
    private fun logRcmEvent(
        event: String,
        garageEntry: GarageEntry?
    ) {
        // No event is sent without an entry; a missing VIN is sent as the text "null" so the key
        // is always present.
        if (garageEntry != null) {
            analyticsLogger.log(event, hashMapOf(
                "article_id" to garageEntry.articleId,
                "vin" to (garageEntry.vin ?: "null")
            ))
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because context may not be an Activity, and
     * REORDER_TO_FRONT raises an existing RcmActivity instead of stacking a new one.
     */
    private fun bringRcmToForeground() {
        logger.info("bringRcmToForeground")
        val intent = Intent(context, RcmActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        context.startActivity(intent)
    }

    private fun isRcmPurchased(): Boolean =
        inAppPurchaseRepository.isRcmOwned() || inAppPurchaseRepository.isRcmSubscribed()

    /**
     * Order matters. If the navigation welcome was never shown, the result is false even with the
     * whitelist flag on. The flag then skips the VIN check. Example: welcome shown, flag off, VIN
     * "" gives false.
     */
    private fun canLaunchNavigation(garageEntry: GarageEntry): Boolean =
        when {
            !NaviState.current.settings.navWelcomeShown -> false
            featureToggles.isEnabled(FeatureFlag.WhitelistFeatures) -> true
            garageEntry.vin.isNullOrEmpty() -> false
            else -> true
        }

    private suspend fun openRcm(
        garageEntry: GarageEntry,
        ignoreDeviceNotClaimed: Boolean,
        logEvent: Boolean,
        bccuClient: BCcuClient? = null,
    ) {
        // Only overwritten when a client is supplied, so a launch without one keeps the previous
        // client for closeRcm's resubscribe.
        if (bccuClient != null) {
            currentBCcuClient = bccuClient
        }
        val deviceSupportsRcm = filterEnabledUnit(
            garageEntry.connectivityUnitType,
            featureToggles.enabledFeatures.value
        ) == ConnectivityUnit.BCCU

        // An unclaimed entry yields null unless the caller opts to ignore the claim, and a null id
        // later stops the open.
        val deviceId =
            if (garageEntry.isClaimed || ignoreDeviceNotClaimed)
                garageEntry.deviceId
            else
                null
        
        // The segment is null when no model data exists for the article id, and it is passed to
        // launchNavigation as is.
        val segment = bikeModelDataRepository.getByArticleId(garageEntry.articleId)?.bikeModel?.segment

        if (!deviceSupportsRcm) {
            logger.error("tried to open RCM, for a bike which doesn't support RCM")
            return
        }
        logger.info("open RCM for device $deviceId")
        if (ignoreDeviceNotClaimed || deviceId != null) {
            // State is set before the wait, so closeRcm during the wait sees the pending open and
            // clears it. Because the wait is a cancellation point, the cancelled rcmJob then never
            // starts navigation or the activity.
            activeDeviceAddress = deviceId
            rcmOpenPending = true
            val canLaunch = canLaunchNavigation(garageEntry = garageEntry)
            navWelcomeResult = canLaunch
            withTimeoutOrNull(500) { wakeChannel.receive() }
            // Navigation is started before RcmActivity, and only when canLaunchNavigation allowed
            // it.
            if (canLaunch) {
                launchNavigation(
                    context,
                    garageEntry._id,
                    segment,
                    routeTransferProvider,
                    featureToggles.isEnabled(FeatureFlag.KurvigerRouting),
                    featureToggles.isEnabled(FeatureFlag.GpxImport),
                    featureToggles.isEnabled(FeatureFlag.Ccu3AppBikeSync)
                )
            }
            // Acts only if rcmOpenPending is still true, which closeRcm may have reset.
            startRcmActivity();
            if (logEvent) {
                logRcmEvent(
                    event = "rcm_activated",
                    garageEntry = garageEntry
                )
            }
        }
    }

    private fun startRcmActivity() {
        // Clearing the flag before starting means each openRcm starts the activity at most once.
        if (rcmOpenPending) {
            logger.info("start Rcm activity")
            rcmOpenPending = false
            val intent = Intent(context, RcmActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            context.startActivity(intent)
        }
    }

    private fun returnToMainActivity() {
        logger.info("tryFinishBrilabex")
        // Any failure to start MainActivity is logged instead of thrown.
        try {
            val intent = Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (ex: Throwable) {
            logger.error("could not finish brilabex: $ex")
        }
    }

    /**
     * Installs the registry listener so that every new BCcuClient gets an RCM listener.
     */
    fun startListening() {
        // The listener is added before existing clients are walked, so clients present now are
        // also handled. Clients that appear later come through the registry callback.
        AndroidBleClientRegistry.addListener(registryListener)
        // Also install on any clients that already exist right now:
        for (client in AndroidBleClientRegistry.getBccuClients()) {
            registryListener.onNewBccuClient(client)
        }
    }

    /**
     * Closes the RCM (cancels a pending launch, notifies the callback,
     * and optionally re-subscribes to indications). After calling this,
     * activeDeviceAddress == null.
     *
     * @param startSetup if true, we find the GarageEntry for the old activeDeviceAddress and pass its `_id` to the callback.
     * @param resubscribeToIndication if true, calls currentBCcuClient.resubscribeToIndication().
     */
    fun closeRcm(startSetup: Boolean = false, resubscribeToIndication: Boolean = false) {
        logger.info("close Rcm")
        // Stops a launch still waiting in openRcm's wait, so a close always wins over an earlier
        // launch.
        rcmJob?.cancel()
        rcmOpenPending = false
        // Captured before clearing, so the setup lookup still uses the address that was open.
        val closedDeviceAddress = activeDeviceAddress
        activeDeviceAddress = null

        // The callback gets null when no setup was asked for or nothing was open; otherwise it
        // gets the entry id, which is null if the entry is gone.
        if (!startSetup || closedDeviceAddress == null) {
            callback?.startSetupForGarageEntry(null)
        } else {
            val garageEntry = garageEntriesRepository.findByDeviceAddress(closedDeviceAddress)
            // Notify the callback with the entry's id so it can start the setup
            callback?.startSetupForGarageEntry(garageEntry?._id)
        }

        if (resubscribeToIndication) {
            // currentBCcuClient is only set once openRcm has received a client, so the check
            // avoids an uninitialized lateinit access.
            if (this::currentBCcuClient.isInitialized) {
                currentBCcuClient.resubscribeToIndication()
            }
        }
    }

    fun signalRcmWake() {
        wakeChannel.trySend(Unit)
    }

    /**
     * Launches RCM for the specified GarageEntry, cancelling any previous launch.
     * Nothing happens if the entry is no longer valid.
     */
    fun launchRcm(
        garageEntry: GarageEntry,
        bccuClient: BCcuClient? = null,
        ignoreDeviceNotClaimed: Boolean = false,
        logEvent: Boolean = false,
    ) {
        // Cancelling first keeps only the newest launch alive; two quick calls leave just the
        // second one able to open RCM.
        rcmJob?.cancel()

        rcmJob = scope.launch {
            // Validity is checked when the coroutine runs, not when launchRcm is called, so an
            // entry invalidated meanwhile opens nothing.
            if (garageEntry.isValid) {
                openRcm(garageEntry, ignoreDeviceNotClaimed, logEvent, bccuClient)
            }
        }
    }
}
