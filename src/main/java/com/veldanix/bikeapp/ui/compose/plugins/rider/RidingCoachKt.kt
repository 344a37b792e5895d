/*
 * Hosts the riding coach feature as a nested navigation graph that opens on a loading screen and
 * then runs a chain of onboarding checks: intro, CUO confirmation, GPS confirmation, terms,
 * subscription and auto-logging, ending at the main screen. Each NavHostController extension
 * handles one step. If the global AppContainer state shows that step is already done, it calls the
 * next step's handler directly; if not, it navigates to that step's screen, whose callback
 * re-enters the chain. Every step reads shared state from AppContainer.getInstance() at call
 * time, so the route picked depends on that state at that moment. Past syncs, remote sessions,
 * compressed logs and leaderboard screens sit in the same graph outside the chain.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.BillingPeriod
import com.veldanix.bikeapp.SubscriptionState
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.actions.CompressedLogsAction
import com.veldanix.bikeapp.actions.ConnectBikeAction
import com.veldanix.bikeapp.actions.ControlCuoLoggerAction
import com.veldanix.bikeapp.actions.DeleteLocalRcSessionsAction
import com.veldanix.bikeapp.actions.DeleteRcSessionAction
import com.veldanix.bikeapp.actions.DisconnectWifiServiceAction
import com.veldanix.bikeapp.actions.ExportBclLogsAction
import com.veldanix.bikeapp.actions.IntroFlow
import com.veldanix.bikeapp.actions.ListSyncActions
import com.veldanix.bikeapp.actions.LoadRidingCoachAction
import com.veldanix.bikeapp.actions.LoadRidingCoachConsentAction
import com.veldanix.bikeapp.actions.PastSyncsAction
import com.veldanix.bikeapp.actions.PastSyncsStateAction
import com.veldanix.bikeapp.actions.PersistServiceBookletIntroSeenAction
import com.veldanix.bikeapp.actions.ProcessSessionAction
import com.veldanix.bikeapp.actions.PurchaseRidingCoachAction
import com.veldanix.bikeapp.actions.RideSummaryAction
import com.veldanix.bikeapp.actions.SetAutoLoggingAction
import com.veldanix.bikeapp.actions.SubscriptionAction
import com.veldanix.bikeapp.actions.ProcessBclFilesAction
import com.veldanix.bikeapp.actions.SyncDetailState
import com.veldanix.bikeapp.actions.SyncSessionAction
import com.veldanix.bikeapp.actions.SyncSessionsStateWithLitproAction
import com.veldanix.bikeapp.actions.SyncStateAction
import com.veldanix.bikeapp.actions.UpdateRidingCoachConsentAction
import com.veldanix.bikeapp.actions.UpdateRidingCoachLeaderboardConsentAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.BillingRepository
import com.veldanix.bikeapp.services.backend.RidingCoachBackendService
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import com.veldanix.bikeapp.ui.compose.global.HeadlineScreen
import com.veldanix.bikeapp.ui.compose.global.StartPlaceholder
import com.veldanix.bikeapp.state.setText
import com.veldanix.bikeapp.util.ComposableLifecycle
import com.veldanix.mobsdk.cuo.CuoWifiManager

/**
 * Route strings only need to be unique within this NavHost; every step of the onboarding chain
 * passes one of them to navigateTo.
 */
private const val ROUTE_LOADING = "rc_loading"

private const val ROUTE_INTRO = "rc_intro"

private const val ROUTE_PAST_SYNCS = "rc_pastsyncs"

private const val ROUTE_LEADERBOARD_CONSENT = "rc_leaderboard_consent"

private const val ROUTE_CONFIRM_CUO = "rc_confirm_cuo"

private const val ROUTE_CONFIRM_GPS = "rc_confirm_gps"

private const val ROUTE_REMOTE_SESSIONS = "rc_remotesessions"

private const val ROUTE_COMPRESSED_LOGS = "rc_compressedLogs"

private const val ROUTE_IAP = "rc_iap"

private const val ROUTE_TC = "rc_tc"

private const val ROUTE_AUTOLOGGING = "rc_autologging"

private const val ROUTE_MAIN = "rc_main"

/**
 * Prefixed to every log line written by the navigation helpers below, so one flow can be followed
 * in the log.
 */
private const val LOG_TAG = "[RidingCoachComposable]"

@Composable
fun RidingCoach(
    modifier: Modifier = Modifier,
    syncSessionAction: SyncSessionAction? = null,
    syncSessionsStateWithLitproAction: SyncSessionsStateWithLitproAction? = null,
    syncStateAction: SyncStateAction? = null,
    onClose: () -> Unit = {},
    listSyncActions: ListSyncActions? = null,
    intro: IntroFlow? = null,
    deleteLocalRcSessionsAction: DeleteLocalRcSessionsAction? = null,
    deleteRcSessionAction: DeleteRcSessionAction? = null,
    syncDetailState: SyncDetailState? = null,
    processBclFilesAction: ProcessBclFilesAction? = null,
    pastSyncsAction: PastSyncsAction? = null,
    pastSyncsStateAction: PastSyncsStateAction? = null,
    backendService: RidingCoachBackendService? = null,
    onSyncStateChanged: suspend (SyncStateHolder) -> Result<Unit> = { Result.success(Unit) },
    navController: NavController? = null,
    navHostController: NavHostController = rememberNavController(),
    updateConsentAction: UpdateRidingCoachConsentAction? = null,
    loadConsentAction: LoadRidingCoachConsentAction? = null,
    purchaseAction: PurchaseRidingCoachAction? = null,
    setAutoLoggingAction: SetAutoLoggingAction? = null,
    persistIntroAction: PersistServiceBookletIntroSeenAction? = null,
    connectBikeAction: ConnectBikeAction? = null,
    controlCuoLoggerAction: ControlCuoLoggerAction? = null,
    processSessionAction: ProcessSessionAction? = null,
    exportBclLogsAction: ExportBclLogsAction? = null,
    updateLeaderboardConsentAction: UpdateRidingCoachLeaderboardConsentAction? = null,
    rideSummaryAction: RideSummaryAction? = null,
    compressedLogsAction: CompressedLogsAction? = null,
    subscriptionAction: SubscriptionAction? = null,
    ridingCoachService: RidingCoachService? = null,
    loadRidingCoachAction: LoadRidingCoachAction? = null,
    disconnectWifiServiceAction: DisconnectWifiServiceAction? = null,
    showStartScreenFlag: Boolean = false,
    appLogger: AppLogger? = null,
    eventLogger: FirebaseEventLogger? = null
) {
    // Read once per composition from the global container, and every route lambda below captures
    // this same instance.
    val currentBike = AppContainer.getInstance().currentBike

    // Without a bike nothing else is composed: no lifecycle observer, no session redirect and no
    // NavHost.
    if (currentBike == null) {
        StartPlaceholder()
        return
    }

    // Leaving the screen while the CUO Wi-Fi is still connecting drops that connection attempt
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_STOP &&
            AppContainer.getInstance().connectionState == CuoWifiManager.WifiConnectionState.Connecting
        ) {
            // A bike without device params or device id skips the disconnect call.
            currentBike.deviceParams?.deviceId?.let { deviceId ->
                disconnectWifiServiceAction?.disconnectWifiAsync(deviceId)
            }
        }
    }

    // While a session is loading, the user is sent straight to past syncs, past whatever step the
    // chain is on.
    if (AppContainer.getInstance().isLoadingSession) {
        // Keyed on Unit, so it fires once while this branch stays in composition, and again only
        // if isLoadingSession turns false and then true.
        LaunchedEffect(Unit) {
            AppContainer.getInstance().setPendingPastSyncs(false)
            // A plain navigate, unlike navigateTo, keeps the earlier entries on the back stack.
            navHostController.navigate(ROUTE_PAST_SYNCS)
        }
    }

    // Every new NavHost starts on the loading route, so the onboarding chain decides the real
    // screen each time the feature opens.
    NavHost(modifier = modifier, navController = navHostController, startDestination = ROUTE_LOADING) {
        composable(route = ROUTE_LOADING) {
            // Once loading finishes, onStart picks the first unfinished step.
            LoadingComposable(
                loadRidingCoachAction = loadRidingCoachAction,
                onLoaded = { navHostController.onStart(appLogger) }
            )
        }

        composable(route = ROUTE_PAST_SYNCS) {
            PastSyncsComposable(
                controller = navHostController,
                syncSessionAction = syncSessionAction,
                syncSessionsStateWithLitproAction = syncSessionsStateWithLitproAction,
                rideSummary = null,
                processBclFilesAction = processBclFilesAction,
                riderRequirementsExpandableToggledAction = null,
                listSyncActions = listSyncActions,
                introFlow = intro,
                deleteLocalRcSessionsAction = deleteLocalRcSessionsAction,
                deleteRcSessionAction = deleteRcSessionAction,
                syncDetailState = syncDetailState,
                connectBikeAction = connectBikeAction,
                ridingCoachService = ridingCoachService,
                firebaseEventLogger = eventLogger,
                exportBclLogsAction = exportBclLogsAction,
                controlCuoLoggerAction = controlCuoLoggerAction,
                processSessionAction = processSessionAction,
                onSyncStateUpdate = onSyncStateChanged,
                bike = currentBike
            )(this, it)
        }

        // Asked before a sync (the past syncs' sync button); without a consent action there is
        // nothing to send the answer to, and the route stays empty.
        composable(route = ROUTE_LEADERBOARD_CONSENT) {
            RidingCoachConsentContent(
                bike = currentBike,
                leaderboardConsentAction = updateLeaderboardConsentAction ?: return@composable,
                navDirections = rideSummaryAction ?: RideSummaryAction(),
                controller = navHostController,
                syncSessionAction = syncSessionAction
            )(this, it)
        }

        composable(route = ROUTE_REMOTE_SESSIONS) {
            RidingCoachSessionsContent(
                controller = navHostController,
                backendService = backendService,
                ridingCoachService = ridingCoachService,
                bike = currentBike
            )(this, it)
        }

        composable(route = ROUTE_COMPRESSED_LOGS) {
            RidingCoachCompressedLogsContent(
                controller = navHostController,
                compressedLogsAction = compressedLogsAction,
                logsAction = subscriptionAction,
                ridingCoachService = ridingCoachService,
                bike = currentBike
            )(this, it)
        }

        // Confirming goes back through onIntro, which checks isCuoConfirmed again. The chain moves
        // on to the GPS step only once the bike reports the CUO as confirmed; otherwise it
        // navigates to this route again.
        composable(route = ROUTE_CONFIRM_CUO) {
            ConfirmCuoComposable(
                onBack = onClose,
                onConfirmed = { navHostController.onIntro(appLogger) }
            )
        }

        // After GPS is confirmed the chain goes on to the terms check.
        composable(route = ROUTE_CONFIRM_GPS) {
            RidingCoachTopBarContent(
                onBack = onClose,
                controller = navHostController,
                logger = appLogger
            )(this, it)
        }

        // Accepting the terms goes on to the subscription check in onConsent.
        composable(route = ROUTE_TC) {
            RidingCoachConsentSheetContent(
                onDismiss = onClose,
                updateAction = updateConsentAction,
                loadAction = loadConsentAction,
                controller = navHostController,
                logger = appLogger
            )(this, it)
        }

        // A purchase goes on to the auto-logging check.
        composable(route = ROUTE_IAP) {
            RidingCoachNavContent(
                bike = currentBike,
                purchaseRidingCoachAction = purchaseAction,
                ridingCoachService = ridingCoachService,
                firebaseEventLogger = eventLogger,
                navController = navHostController,
                appLogger = appLogger,
                onClose = onClose
            )(this, it)
        }

        // Once auto-logging is set up, navigateTo opens the main route with a cleared back stack.
        composable(route = ROUTE_AUTOLOGGING) {
            AutoLoggingStepComposable(
                bike = currentBike,
                onDismiss = onClose,
                setAutoLoggingAction = setAutoLoggingAction,
                controller = navHostController,
                appLogger = appLogger
            )(this, it)
        }

        // Only this screen receives the outer NavController and the start screen flag; every other
        // destination works only with the inner navHostController. Its overview's finish ends the
        // coach and leaves it on the outer navigation.
        composable(route = ROUTE_MAIN) { entry ->
            RidingCoachMainScreen(
                ridingCoachService = ridingCoachService,
                navHostController = navHostController,
                showStartScreen = showStartScreenFlag,
                outerNavController = navController
            ) {
                LitProOverviewComposable(ridingCoachService, currentBike, !showStartScreenFlag, navController ?: navHostController)(this, entry)
            }
        }

        // Finishing the intro joins the chain at onIntro, just as an onboarded user does from
        // onStart.
        composable(route = ROUTE_INTRO) {
            CoachIntroComposable(
                bike = currentBike,
                onDismiss = onClose,
                persistServiceBookletIntroSeenAction = persistIntroAction,
                ridingCoachService = ridingCoachService,
                controller = navHostController,
                appLogger = appLogger
            )(this, it)
        }
    }
}

/**
 * Shows a headline screen with the CUO intro headline, no back or close button and an empty
 * content block.
 */
@Composable
internal fun RidingCoachStartScreen() {
    HeadlineScreen(
        "RidingCoachStartScreen",
        stringResource(R.string.riding_coach_cuo_intro_headline),
        showBackButton = false,
        showCloseButton = false
    ) { }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun RidingCoach_Preview() {
    // Builds a container with a bike whose id is "1", an annual subscription and busy set to
    // false, then installs it as the global app component that RidingCoach reads.
    val mockAppContainer = AppContainer()
    val bike = Bike()
    bike.id = "1"
    mockAppContainer.currentBike = bike
    mockAppContainer.plans().set(
        SubscriptionState(
            BillingPeriod.ANNUALLY,
            true,
            BillingRepository.PriceInfo(10.0, "EUR"),
            BillingRepository.PriceInfo(30.0, "EUR"),
            BillingRepository.PriceInfo(5.0, "EUR")
        )
    )
    mockAppContainer.setBusy(false)

    AppContainer.register(mockAppContainer)
    // Consent is left unaccepted with marked-up text, so onGpsConfirm sends the chain to the terms
    // screen. Because the plan is ANNUALLY, isSubscribed is true after consent, and the
    // subscription screen is skipped.
    val formState = AppContainer.getInstance().formState()
    formState.consent().setText("test consent <b>Bold</b>")
    formState.consent().state().reset()
    formState.setAccepted(false)
    val updateConsentAction = UpdateRidingCoachConsentAction(ResultUnitCallback, null)

    AppTheme {
        RidingCoach(
            updateConsentAction = updateConsentAction
        )
    }
}

/**
 * Example: when isOnboarded() is true the intro screen is skipped and onIntro goes straight to the
 * CUO check; otherwise the user sees the intro first.
 */
internal fun NavHostController.onStart(logger: AppLogger? = null) {
    logger?.info("$LOG_TAG onStart")
    if (AppContainer.getInstance().isOnboarded()) {
        onIntro(logger)
    } else {
        navigateTo(ROUTE_INTRO, logger)
    }
}

/**
 * This is the last step of the chain; no further checks follow it.
 */
internal fun NavHostController.onAutoLoggingConfigured(logger: AppLogger? = null) {
    logger?.info("$LOG_TAG afterAutoLoggingConfigured")
    navigateTo(ROUTE_MAIN, logger)
}

/**
 * Example: no plan or a NONE billing period opens the purchase screen; an active annual plan goes
 * straight to the auto-logging check.
 */
internal fun NavHostController.onConsent(logger: AppLogger? = null) {
    logger?.info("$LOG_TAG afterConsent")
    if (!isSubscribed()) {
        navigateTo(ROUTE_IAP, logger)
    } else {
        onSubscribed(logger)
    }
}

private fun NavHostController.onCuoConfirm(logger: AppLogger? = null) {
    logger?.info("$LOG_TAG afterCuoConfirm")

    // Checks every bike in the container, not only the current one. A bike whose gpsStatus is null
    // counts as no GPS, and an empty list gives false, which opens the GPS confirmation screen.
    // Example: bikes [null status, enabled] gives true.
    val hasGps = AppContainer.getInstance().bikes().any { bike ->
        bike.gpsStatus()?.isEnabled() == true
    }

    if (hasGps) {
        onGpsConfirm(logger)
    } else {
        navigateTo(ROUTE_CONFIRM_GPS, logger)
    }
}

/**
 * Acceptance comes from the shared form state that the terms screen works on.
 */
internal fun NavHostController.onGpsConfirm(logger: AppLogger? = null) {
    logger?.info("$LOG_TAG afterGpsConfirm")
    if (!AppContainer.getInstance().formState().isAccepted()) {
        navigateTo(ROUTE_TC, logger)
    } else {
        onConsent(logger)
    }
}

/**
 * Reached both from onStart and from the intro and CUO confirmation callbacks, so each of them
 * runs the CUO check again.
 */
internal fun NavHostController.onIntro(logger: AppLogger? = null) {
    logger?.info("$LOG_TAG afterIntro")

    val bike = AppContainer.getInstance().currentBike
    if (bike != null && bike.isCuoConfirmed()) {
        // The CUO step is skipped when the current bike already has it confirmed
        onCuoConfirm(logger)
    } else {
        navigateTo(ROUTE_CONFIRM_CUO, logger)
    }
}

/**
 * Example: if auto-logging is already configured, this goes straight to the main route, so a
 * returning subscriber sees no setup screens.
 */
internal fun NavHostController.onSubscribed(logger: AppLogger? = null) {
    logger?.info("$LOG_TAG afterSubscribed")
    if (AppContainer.getInstance().isAutoLoggingConfigured()) {
        onAutoLoggingConfigured(logger)
    } else {
        navigateTo(ROUTE_AUTOLOGGING, logger)
    }
}

/**
 * Returns false when the plan is null or has a NONE billing period; any other period counts as
 * subscribed.
 */
internal fun isSubscribed(): Boolean {
    val state = AppContainer.getInstance().plans().get() as SubscriptionState?
    return state != null && state.billingPeriod() != BillingPeriod.NONE
}

// Navigates to the route and drops the previous steps from the back stack
internal fun NavHostController.navigateTo(route: String, logger: AppLogger? = null) {
    // Logs the target before navigating, so each screen change in the chain appears once in the
    // log.
    logger?.info("$LOG_TAG >>> navigateTo $route")
    navigate(route) {
        // Because the whole graph, including the start destination, is popped, back never returns
        // to a finished step such as loading or terms; the new route is the only entry left.
        popUpTo(graph.id) { inclusive = true }
    }
}
