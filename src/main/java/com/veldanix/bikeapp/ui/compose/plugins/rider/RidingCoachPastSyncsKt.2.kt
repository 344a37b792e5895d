/*
 * Renders the riding coach past syncs screen for one bike. The toolbar holds a connection
 * indicator and an actions menu, and the body shows dialogs driven by operation states taken from
 * AppContainer, then either an empty state or a newest-first list of PastSync rows above a bottom
 * bar. The screen keeps a few Compose flags that list rows and dialogs flip through callbacks. For
 * example, a row's delete request stores its PastSync and raises the flag that opens the
 * confirmation dialog. On entry it starts one refresh, and it refreshes the riding coach service
 * again on every resume.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.FeatureFlag as Feature
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.actions.ProcessBclFilesAction
import com.veldanix.bikeapp.actions.DeleteLocalRcSessionsAction
import com.veldanix.bikeapp.actions.ConnectBikeAction
import com.veldanix.bikeapp.actions.ListSyncActions
import com.veldanix.bikeapp.actions.ControlCuoLoggerAction
import com.veldanix.bikeapp.actions.IntroFlow
import com.veldanix.bikeapp.actions.DeleteRcSessionAction
import com.veldanix.bikeapp.actions.ExportBclLogsAction
import com.veldanix.bikeapp.actions.RideSummary
import com.veldanix.bikeapp.actions.SyncSessionsStateWithLitproAction
import com.veldanix.bikeapp.actions.ProcessSessionAction
import com.veldanix.bikeapp.actions.RiderRequirementsExpandableToggledAction
import com.veldanix.bikeapp.actions.SyncDetailState
import com.veldanix.bikeapp.actions.SyncSessionAction
import com.veldanix.bikeapp.errors.ErrorType
import com.veldanix.bikeapp.errors.HandleFailure
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.util.getSessionDate
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService
import com.veldanix.bikeapp.state.OperationState
import com.veldanix.bikeapp.ui.compose.global.ConnectivityUnitConnectDialog
import com.veldanix.bikeapp.ui.compose.global.ConnectionStateButton
import com.veldanix.bikeapp.ui.compose.global.kebabMenu
import com.veldanix.bikeapp.ui.compose.global.ErrorDialog
import com.veldanix.bikeapp.ui.compose.global.InfoDialog
import com.veldanix.bikeapp.ui.compose.global.InfoIconButton
import com.veldanix.bikeapp.ui.compose.global.LoadingDialog
import com.veldanix.bikeapp.ui.compose.global.LoadingOverlay
import com.veldanix.bikeapp.ui.compose.global.MenuItemWithIcon
import com.veldanix.bikeapp.ui.compose.global.MessageDialog
import com.veldanix.bikeapp.ui.compose.global.MessageType
import com.veldanix.bikeapp.ui.compose.global.ProgressDialog
import com.veldanix.bikeapp.ui.compose.global.SuccessDialog
import com.veldanix.bikeapp.ui.compose.global.ToolbarWindow
import com.veldanix.mob.services.ConnectionState
import kotlinx.coroutines.launch

// Past syncs screen: builds the toolbar menu, the sync-state dialogs and the list of past syncs,
// and wires their callbacks.
@Composable
fun RidingCoachPastSyncs(
    bike: Bike,
    syncSessionAction: SyncSessionAction? = null,
    cuoSessionAction: SyncSessionsStateWithLitproAction? = null,
    rideSummary: RideSummary? = null,
    onBack: () -> Unit = {},
    processBclFilesAction: ProcessBclFilesAction? = null,
    listSyncActions: ListSyncActions? = null,
    introFlow: IntroFlow? = null,
    deleteLocalRcSessionsAction: DeleteLocalRcSessionsAction? = null,
    deleteRcSessionAction: DeleteRcSessionAction? = null,
    riderRequirementsToggledAction: RiderRequirementsExpandableToggledAction? = null,
    connectBikeAction: ConnectBikeAction? = null,
    syncDetailState: SyncDetailState? = null,
    ridingCoachService: RidingCoachService? = null,
    firebaseEventLogger: FirebaseEventLogger? = null,
    onSyncNow: () -> Unit = {},
    onOpenDetails: () -> Unit = {},
    onRetry: () -> Unit = {},
    exportBclLogsAction: ExportBclLogsAction? = null,
    controlCuoLoggerAction: ControlCuoLoggerAction? = null,
    processSessionAction: ProcessSessionAction? = null,
    onSyncRequested: suspend (SyncStateHolder) -> Result<Unit> = { Result.success(Unit) },
) {
    // Set by the connected-state button and cleared by the info icon, so the info icon appears
    // only between those two clicks. rememberSaveable keeps it across configuration changes.
    val disabledDialogDismissed = rememberSaveable { mutableStateOf(false) }
    // Despite its name, this shows the info dialog that rows raise through onNoSyncId. The
    // dialog's confirm button clears it.
    val actionsMenuVisible = rememberSaveable { mutableStateOf(false) }
    val offlineDialogDismissed = rememberSaveable { mutableStateOf(false) }
    // When true, DeleteSessionDialog is shown for the PastSync held in completedSessionId. Both
    // dialog buttons clear it.
    val pendingSyncsRemaining = rememberSaveable { mutableStateOf(false) }
    // Passed to every PastSyncItem as its deleting state. It is not read anywhere else here.
    val millisecondsUntilNextAutoSync = rememberSaveable { mutableStateOf(false) }
    // The PastSync that a row asked to delete, kept until the confirmation dialog is answered. It
    // uses plain remember, so unlike the saveable flags it does not survive recreation.
    val completedSessionId = remember { mutableStateOf<SyncStateHolder?>(null) }
    // Drives the expanded state of the toolbar dropdown. Menu actions set it to false so the menu
    // closes when an item runs.
    val markingAllAsReview = remember { mutableStateOf(false) }
    val context = LocalContext.current

    val allBclPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenMultipleDocuments()
    ) { uris ->
        processBclFilesAction?.dispatch(bike, toImportedFiles(uris, context), true)
    }

    // Same picker contract as above, but the converted files go through listSyncActions for
    // upload.
    val cuoFilesPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenMultipleDocuments()
    ) { uris ->
        val cuoSources = toImportedFiles(uris, context)
        // The converted list is stored on the AppContainer first, then the same list is passed to
        // upload.
        AppContainer.getInstance().setImportedFiles(cuoSources)
        uris.forEach { listSyncActions?.syncBclFiles(bike, it, false) }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // The constant key makes this effect run once while the screen stays in composition. The
    // refresh runs in the lifecycle owner's scope.
    DisposableEffect(true) {
        val job = lifecycleOwner.lifecycleScope.launch {
            cuoSessionAction?.syncAllSessions()
        }
        // The refresh job is cancelled when the screen leaves composition, so a pending refresh
        // does not outlive the screen.
        onDispose { job.cancel() }
    }

    // Keyed on the lifecycle owner, the article id and the service, so if any of them changes, the
    // old observer is removed and a new one is added.
    DisposableEffect(lifecycleOwner, bike.bikeModel.articleId, ridingCoachService) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Runs on every ON_RESUME, including the first resume after the observer is added,
                // so returning to the screen reloads the bike's riding coach data.
                ridingCoachService?.loadSession(bike.bikeModel.articleId)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose keeps the lifecycle from calling into a screen that is
        // gone.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Scope handed to each row so that work it launches is tied to this screen's composition.
    val detailsErrorScope = rememberCoroutineScope()
    // One OperationState shared by all rows as openSessionState. Its loading overlay and error
    // dialog are drawn once below, not per row.
    val showDeleteRideFailedPopup = remember { OperationState() }
    val screenTitle = stringResource(R.string.past_syncs)

    ToolbarWindow(
        menuName = "RidingCoachPastSyncs",
        title = screenTitle,
        onUpClick = onBack,
        actions = {
            val connectionState = if (AppContainer.getInstance().bikes().any { it.connected }) ConnectionState.CONNECTED else null
            if (connectionState != null) {
                // The button appears only when the connected bike reports CONNECTED. If there is
                // no bike or connection, the chain yields null and nothing is shown.
                if (connectionState == ConnectionState.CONNECTED) {
                    ConnectionStateButton(
                        ConnectionState.CONNECTED,
                        onClick = { disabledDialogDismissed.value = true }
                    )
                }
            }
            if (disabledDialogDismissed.value) {
                // Clicking the icon resets the flag, which hides the icon again on the next
                // recomposition.
                InfoIconButton(Modifier, { disabledDialogDismissed.value = false })
            }
            val items = listOf(
                MenuItemWithIcon(R.string.rider_pastsyncs_import, onClick = { rideSummary?.importSessions() }),
                MenuItemWithIcon(R.string.rider_pastsyncs_remote_session_overview, onClick = {
                    markingAllAsReview.value = false
                    onSyncNow()
                }),
                MenuItemWithIcon(R.string.rider_compressed_bcl, onClick = {
                    markingAllAsReview.value = false
                    onOpenDetails()
                }),
                MenuItemWithIcon(R.string.rider_pastsyncs_upload_bcl_to_backend, onClick = {
                    markingAllAsReview.value = false
                    allBclPickerLauncher.launch(arrayOf("*/*"))
                }),
                MenuItemWithIcon(R.string.rider_pastsyncs_upload_bcl_to_cuo, onClick = {
                    markingAllAsReview.value = false
                    cuoFilesPickerLauncher.launch(arrayOf("*/*"))
                }),
                MenuItemWithIcon(R.string.rider_pastsyncs_clear_local_sessions, onClick = {
                    markingAllAsReview.value = false
                    deleteLocalRcSessionsAction?.dispatch()
                }),
                MenuItemWithIcon(R.string.rider_pastsyncs_clear_sessions_on_cuo_via_wifi, onClick = {
                    markingAllAsReview.value = false
                    introFlow?.clearSessionsViaWifi(bike)
                }),
                MenuItemWithIcon(R.string.rider_pastsyncs_clear_sessions_on_cuo_via_rpc, onClick = {
                    markingAllAsReview.value = false
                    introFlow?.clearSessionsViaRpc(bike)
                }),
                MenuItemWithIcon(R.string.rider_pastsyncs_start_logging_on_the_cuo, onClick = StartRideAction(controlCuoLoggerAction, bike, markingAllAsReview)),
                MenuItemWithIcon(R.string.rider_pastsyncs_stop_logging_on_the_cuo, onClick = StopRideAndDismissAction(controlCuoLoggerAction, bike, markingAllAsReview))
            )
            // The actions menu is only offered with developer options enabled
            if (AppContainer.getInstance().featureFlags().isEnabled(Feature.DeveloperOptions)) {
                // The menu is shown only with DeveloperOptions enabled. The item list is still
                // built on every recomposition either way.
                kebabMenu(
                    menuItems = items,
                    expanded = markingAllAsReview.value,
                    onExpandedChange = { markingAllAsReview.value = it }
                )
            }
        }
    ) {
        // The AppContainer's shared states are read on each recomposition, so each dialog below
        // appears or disappears as its state changes.
        val app = AppContainer.getInstance()
        val deleteState = app.deleteSessionState()
        deleteState.ErrorDialog(
            stringResource(R.string.rider_dialog_delete_failed_title),
            stringResource(R.string.rider_dialog_delete_failed_body)
        )
        // The local delete state shows both an error dialog and a loading overlay. The CUO delete
        // state below shows only the error dialog, with the same title and body.
        deleteState.LoadingOverlay()
        app.deleteCuoSessionState().ErrorDialog(
            stringResource(R.string.rider_dialog_delete_failed_title),
            stringResource(R.string.rider_dialog_delete_failed_body)
        )
        showDeleteRideFailedPopup.LoadingOverlay()
        // Title and body both depend on the shared open-session error. A noInternet error gives
        // the no-internet title with a warning body. Any other error gives the generic
        // failed-to-open title with no body.
        val openSessionTitle = if (showDeleteRideFailedPopup.error()?.type() == ErrorType.noInternet()) {
            stringResource(R.string.add_bike_no_internet_title)
        } else {
            stringResource(R.string.rider_failed_to_open_session)
        }
        val openSessionBody = if (showDeleteRideFailedPopup.error()?.type() == ErrorType.noInternet()) {
            stringResource(R.string.no_internet_available_warning)
        } else {
            null
        }
        // Third argument is false here, while the process-session dialog below passes true.
        showDeleteRideFailedPopup.ErrorDialog(openSessionTitle, openSessionBody, false)

        val importState = app.importSessionsState()
        importState.LoadingDialog(stringResource(R.string.rider_importing_sessions))
        importState.ErrorDialog(stringResource(R.string.rider_failed_to_import_sessions))
        app.saveCuoLogsState().ErrorDialog(stringResource(R.string.rider_failed_to_save_cuo_logs))

        // The progress dialog is drawn only while the CUO log download reports progress. The error
        // dialogs after it depend only on the download state's error type.
        val downloadProgress = app.cuoLogDownload().progress()
        val downloadState = app.cuoLogDownload().state()
        if (downloadProgress != null) {
            val downloadTitle = stringResource(R.string.logging_plugin_downloading_progress)
            // The current-file line is omitted when fileCount is zero.
            val currentFileText = if (downloadProgress.fileCount() != 0) {
                // 1-based index of the file being downloaded, capped at the file count
                val currentFile = if (downloadProgress.fileIndex() < downloadProgress.fileCount()) {
                    // The zero-based index is shown one-based while files remain. For example,
                    // fileIndex 0 of 3 reads as 1 of 3, and fileIndex 3 of 3 stays 3 of 3 instead
                    // of becoming 4.
                    downloadProgress.fileIndex() + 1
                } else {
                    downloadProgress.fileIndex()
                }
                stringResource(R.string.log_download_current_file, currentFile, downloadProgress.fileCount())
            } else {
                null
            }
            downloadState.ProgressDialog(
                downloadTitle,
                currentFileText,
                if (downloadProgress.totalBytes() > 0) {
                    downloadProgress.downloadedBytes().toFloat() / downloadProgress.totalBytes().toFloat()
                } else {
                    // With no positive total byte count there is no fraction, so the bytes are
                    // never divided by zero.
                    null
                },
                stringResource(R.string.button_cancel),
                { syncSessionAction?.cancelSync() }
            )
        }
        // Each known error type gets its own dialog, and each dismisses the download state. A
        // missing bike connection offers the connect dialog, using connectBikeAction when one was
        // supplied.
        if (downloadState.error()?.type() == ErrorType.bikeNotConnected()) {
            ConnectivityUnitConnectDialog(bike, { downloadState.dismiss() }, connectBikeAction)
        }
        if (downloadState.error()?.type() == ErrorType.cuoWifiSetupFailed()) {
            MessageDialog(
                title = stringResource(R.string.rider_sync_error_title),
                message = stringResource(R.string.cuo_wifi_setup_failed),
                onDismiss = { downloadState.dismiss() }
            )
        }
        if (downloadState.error()?.type() == ErrorType.syncFailed()) {
            MessageDialog(
                title = stringResource(R.string.rider_sync_error_title),
                message = stringResource(R.string.rider_sync_error_body),
                onDismiss = { downloadState.dismiss() }
            )
        }
        // HandleFailure receives the download state, a retry lambda and the bike's failure
        // context.
        HandleFailure(
            downloadState,
            {
                // The retry lambda dismisses the failed state first, so its error UI closes before
                // syncSessionAction retries the sync for this bike.
                downloadState.dismiss()
                syncSessionAction?.startSync(bike)
            },
            bike.failureContext()
        )

        val bclUpload = app.bclUploadState()
        // Same dismiss-then-retry pattern for the BCL upload. Here the retry goes through
        // introFlow.uploadBcl.
        HandleFailure(
            bclUpload.state(),
            {
                bclUpload.state().dismiss()
                introFlow?.uploadBcl(bike)
            },
            bike.failureContext()
        )
        // Shows the success dialog bound to the BCL upload state.
        bclUpload.state().SuccessDialog(stringResource(R.string.rider_successfully_uploaded_bcl_files))
        val uploadProgress = bclUpload.progress()
        val uploadState = bclUpload.state()
        val uploadTitle = stringResource(R.string.rider_uploading_bcl_files)
        // The progress Triple holds the progress value first, then the uploaded and total file
        // counts shown as "uploaded / total".
        val uploadedFiles = uploadProgress?.second
        val totalFiles = uploadProgress?.third
        uploadState.ProgressDialog(uploadTitle, "$uploadedFiles / $totalFiles", uploadProgress?.first?.toFloat())

        // The process-session state is read several times here, each time through the same
        // AppContainer accessor.
        app.processSessionState().LoadingDialog(stringResource(R.string.rider_processing_session))
        val processState = app.processSessionState()
        val processFailure = app.processSessionState().error()
        if (processFailure != null) {
            // The error type sets the title. noValidSession gives the analyzing-data title,
            // logDownloadRetryFailed gives the retry-failed title, and any other error gives the
            // generic failed-to-process title.
            val processTitle = when (processFailure.type()) {
                ErrorType.noValidSession() -> stringResource(R.string.riding_coach_analyzing_data)
                ErrorType.logDownloadRetryFailed() -> stringResource(R.string.cuo_log_download_retry_failed)
                else -> stringResource(R.string.rider_failed_to_process_session)
            }
            val processBody = when (processFailure.type()) {
                ErrorType.noValidSession() -> stringResource(R.string.riding_coach_no_valid_session_found)
                ErrorType.logDownloadRetryFailed() -> stringResource(R.string.cuo_log_download_retry_failed_body)
                else -> null
            }
            // The body follows the same mapping: noValidSession gives the no-valid-session body,
            // logDownloadRetryFailed gives the retry-failed body, and other errors show no body.
            // The last argument is true here, unlike the open-session dialog.
            processState.ErrorDialog(processTitle, processBody, true)
        }

        // With RiderNewPastSyncUi enabled, a banner opens riderRequirementsToggledAction. It is
        // drawn above either the empty state or the list.
        if (app.featureFlags().isEnabled(Feature.RiderNewPastSyncUi)) {
            NewPastSyncBanner { riderRequirementsToggledAction?.toggle(true) }
        }

        val pastSyncs = app.pastSyncs()
        // Empty case: the content takes weight 1f so the bottom bar stays at the bottom, and the
        // feature flag chooses which empty content is shown.
        if (pastSyncs.isEmpty()) {
            Column {
                if (app.featureFlags().isEnabled(Feature.RiderNewPastSyncUi)) {
                    NewPastSyncsEmptyContent(Modifier.weight(1f), riderRequirementsToggledAction)
                } else {
                    PastSyncsEmptyContent(Modifier.weight(1f))
                }
                PastSyncsBottomBar(bike, syncSessionAction, onRetry)
            }
            // Returning here skips the info dialogs, the delete confirmation and the list, so none
            // of them can appear while there are no past syncs.
            return@ToolbarWindow
        }

        // Raised by a row's onNoSyncId callback and closed by its confirm button.
        if (actionsMenuVisible.value) {
            InfoDialog(
                MessageType.INFO,
                title = stringResource(R.string.riding_coach_no_sync_id_info_header),
                message = stringResource(R.string.riding_coach_no_sync_id_info_body),
                confirmText = stringResource(R.string.got_it),
                onConfirm = { actionsMenuVisible.value = false }
            )
        }
        // Raised by a row's onIncomplete callback and closed by its confirm button.
        if (offlineDialogDismissed.value) {
            InfoDialog(
                MessageType.INFO,
                title = stringResource(R.string.riding_coach_incomplete_header),
                message = stringResource(R.string.riding_coach_incomplete_body),
                confirmText = stringResource(R.string.got_it),
                onConfirm = { offlineDialogDismissed.value = false }
            )
        }
        // Raised together with completedSessionId by a row's onDelete. The two lambdas are the
        // confirm and cancel actions.
        if (pendingSyncsRemaining.value) {
            DeleteSessionDialog(
                {
                    pendingSyncsRemaining.value = false
                    // On confirm, the stored PastSync is deleted for this bike. If nothing is
                    // stored or no delete action was supplied, confirming only closes the dialog.
                    completedSessionId.value?.let { deleteRcSessionAction?.dispatch(it, it.litproSyncId) }
                },
                {
                    // Cancel also clears the stored PastSync, so a later confirm cannot delete a
                    // stale row.
                    pendingSyncsRemaining.value = false
                    completedSessionId.value = null
                }
            )
        }

        Column {
            val listContext = LocalContext.current
            // Sorted newest first by date() on each recomposition. The AppContainer list itself is
            // not reordered.
            val sortedSyncs = pastSyncs.sortedByDescending { getSessionDate(it) }
            LazyColumn(Modifier.weight(1f)) {
                // Each row receives the shared scope, the open-session state and the action
                // objects, and reports back through callbacks that set the screen's flags above.
                items(sortedSyncs) { pastSync ->
                    PastSyncItem(
                        pastSync = pastSync,
                        bike = bike,
                        context = listContext,
                        scope = detailsErrorScope,
                        openSessionState = showDeleteRideFailedPopup,
                        sessionDetailAction = syncDetailState,
                        exportBclLogsAction = exportBclLogsAction,
                        processSessionAction = processSessionAction,
                        syncSessionAction = syncSessionAction,
                        platformServices = firebaseEventLogger,
                        deleteSessionAction = deleteRcSessionAction,
                        onSyncRequested = onSyncRequested,
                        onRetry = onRetry,
                        onDelete = {
                            completedSessionId.value = pastSync
                            pendingSyncsRemaining.value = true
                        },
                        onNoSyncId = { actionsMenuVisible.value = true },
                        onIncomplete = { offlineDialogDismissed.value = true },
                        deleting = millisecondsUntilNextAutoSync
                    )
                }
            }
            // The list takes weight 1f, so the bottom bar sits below it, the same as in the empty
            // case.
            PastSyncsBottomBar(bike, syncSessionAction, onRetry)
        }
    }
}
