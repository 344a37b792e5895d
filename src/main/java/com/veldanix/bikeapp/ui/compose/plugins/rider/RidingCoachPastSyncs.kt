/*
 * Renders the riding coach past-syncs screen: a toolbar with a connection indicator and a
 * developer overflow menu, a stack of progress, error and info dialogs driven by state read from
 * AppState.instance, and a newest-first list of sessions with a sync button beneath it.
 * ridingCoachPastSyncs owns the screen-level flags and wires each row's callbacks, built by
 * pastSyncEntry, to the injected action objects. pastSyncMenuItems decides which row menu items a
 * session state allows. Sessions are refreshed whenever the lifecycle reaches RESUMED, deletes run
 * under a five-second limit in deleteSessionWithTimeout, and picked documents are read into memory
 * by the Uri helpers before they are handed on.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.content.Context
import android.net.Uri
import android.text.format.DateUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.veldanix.R
import com.veldanix.bikeapp.AppState
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.Feature
import com.veldanix.bikeapp.ImportedFile
import com.veldanix.bikeapp.RidingCoachSession
import com.veldanix.bikeapp.SessionState
import com.veldanix.bikeapp.actions.BackendUploadAction
import com.veldanix.bikeapp.actions.ClearLocalSessionsAction
import com.veldanix.bikeapp.actions.CuoLoggingAction
import com.veldanix.bikeapp.actions.CuoSessionAction
import com.veldanix.bikeapp.actions.CuoUploadAction
import com.veldanix.bikeapp.actions.DeleteSessionAction
import com.veldanix.bikeapp.actions.RidingCoachAccessAction
import com.veldanix.bikeapp.actions.SessionDetailsAction
import com.veldanix.bikeapp.actions.SessionImportAction
import com.veldanix.bikeapp.actions.SessionProcessingAction
import com.veldanix.bikeapp.actions.SessionRefreshAction
import com.veldanix.bikeapp.actions.SupportLinkAction
import com.veldanix.bikeapp.actions.SyncAction
import com.veldanix.bikeapp.actions.TrackSetupAction
import com.veldanix.bikeapp.errors.ErrorHandler
import com.veldanix.bikeapp.errors.ErrorType
import com.veldanix.bikeapp.platform.impl.Analytics
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService
import com.veldanix.bikeapp.state.TaskState
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import com.veldanix.bikeapp.ui.compose.global.BadgeStatus
import com.veldanix.bikeapp.ui.compose.global.ConnectionDialog
import com.veldanix.bikeapp.ui.compose.global.ConnectionIndicator
import com.veldanix.bikeapp.ui.compose.global.DialogType
import com.veldanix.bikeapp.ui.compose.global.ErrorDialog
import com.veldanix.bikeapp.ui.compose.global.InfoDialog
import com.veldanix.bikeapp.ui.compose.global.LoadingDialog
import com.veldanix.bikeapp.ui.compose.global.LoadingOverlay
import com.veldanix.bikeapp.ui.compose.global.MenuItem
import com.veldanix.bikeapp.ui.compose.global.MessageDialog
import com.veldanix.bikeapp.ui.compose.global.OverflowMenu
import com.veldanix.bikeapp.ui.compose.global.PrimaryButton
import com.veldanix.bikeapp.ui.compose.global.ProgressDialog
import com.veldanix.bikeapp.ui.compose.global.RidingCoachAccessDialog
import com.veldanix.bikeapp.ui.compose.global.ScalableText
import com.veldanix.bikeapp.ui.compose.global.StatusBadge
import com.veldanix.bikeapp.ui.compose.global.SuccessDialog
import com.veldanix.bikeapp.ui.compose.global.ToolbarWindow
import com.veldanix.bikeapp.ui.compose.global.extendedColors
import com.veldanix.bikeapp.util.formatDate
import com.veldanix.bikeapp.util.sessionDate
import com.veldanix.mob.services.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import java.util.Calendar
import java.util.Locale
import kotlin.math.pow
import kotlin.random.Random

/**
 * Every action parameter is nullable and defaults to null, so a missing action turns its button or
 * menu item into a no-op through the ?. calls; onSync serves as the toolbar back handler. Most of
 * the screen's state is read from AppState.instance during composition rather than passed in, so
 * the screen shows whatever that singleton holds at the time.
 */
@Composable
fun ridingCoachPastSyncs(
    bike: Bike,
    sync: SyncAction? = null,
    refreshAction: SessionRefreshAction? = null,
    sessionImportAction: SessionImportAction? = null,
    onSync: () -> Unit = {},
    importAction: BackendUploadAction? = null,
    importImageAction: CuoUploadAction? = null,
    scAction: CuoSessionAction? = null,
    scWifiScanAction: ClearLocalSessionsAction? = null,
    wifiKtmSetupAction: TrackSetupAction? = null,
    di: SupportLinkAction? = null,
    ridingCoachAccess: RidingCoachAccessAction? = null,
    clearWifiAction: DeleteSessionAction? = null,
    ridingCoachService: RidingCoachService? = null,
    analytics: Analytics? = null,
    showRemoteSessionDetails: () -> Unit = {},
    showCuoLogDownload: () -> Unit = {},
    logEnableDebug: () -> Unit = {},
    infoProvider: SessionDetailsAction? = null,
    connections: CuoLoggingAction? = null,
    stateInfo: SessionProcessingAction? = null,
    eraseLocalSession: suspend (RidingCoachSession) -> Result<Unit> = { Result.success(Unit) },
){
    // Flags kept with rememberSaveable survive configuration changes and process recreation;
    // showImportMenu controls the connection dialog that the connection indicator opens.
    val showImportMenu = rememberSaveable { mutableStateOf(false) }
    // retryMessage shows the no-sync-id info dialog and is set when a LOCAL_PROCESSING_FAILURE row
    // is tapped.
    val retryMessage = rememberSaveable { mutableStateOf(false) }
    // helpMessage shows the incomplete-session info dialog and is set by tapping a FILES_MISSING
    // row or by its show-help menu item.
    val helpMessage = rememberSaveable { mutableStateOf(false) }
    // uploadFiles shows TrackSetupDialog and is always raised together with deleteSessionMessage,
    // which holds the chosen session.
    val uploadFiles = rememberSaveable { mutableStateOf(false) }
    // sessionSwiped selects the swipe or kebab event names in logDeleteAction; the row delete
    // handler sets it to false before logging, so a menu delete logs the kebab names.
    val sessionSwiped = rememberSaveable { mutableStateOf(false) }
    // Holds the session picked for apply-track-setup. Plain remember resets it to null on
    // recreation, so if a restored uploadFiles dialog is confirmed it finds no session and applies
    // nothing.
    val deleteSessionMessage = remember { mutableStateOf<RidingCoachSession?>(null) }
    // debugMode is the expanded state of the developer overflow menu and is not saved across
    // recreation.
    val debugMode = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // The picker returns the chosen Uris, or an empty list when cancelled; readDocumentsFromUris
    // loads every readable document fully into memory and passes the documents on with the flag
    // true.
    val createMtsLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.OpenMultipleDocuments()) {
        importAction?.createMtsFromDocuments(bike, it.readDocumentsFromUris(context), true)
    }
    // Picked images are appended to AppState before uploadToCuo is asked to send them, so the
    // shared state holds them even when importImageAction is null.
    val createMtsImageLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.OpenMultipleDocuments()) {
        val images = it.readDocumentsFromUris(context)
        AppState.instance.appendMtsImages(images)
        importImageAction?.uploadToCuo(bike, images)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // refresh the sessions while the screen is visible
    DisposableEffect(true) {
        // Keyed on a constant, this effect starts once each time the screen enters composition;
        // repeatOnLifecycle runs refresh every time the lifecycle reaches RESUMED and cancels that
        // block when the lifecycle drops below it, so leaving the app and returning triggers a
        // fresh refresh.
        val job = lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                refreshAction?.refresh()
            }
        }
        onDispose {
            // Cancelling the job on dispose stops the repeating refresh once the screen leaves
            // composition, even though lifecycleScope itself outlives the screen.
            job.cancel()
        }
    }

    // react to Activity visibility changes
    DisposableEffect(lifecycleOwner) {
        // This separate observer asks ridingCoachService to refresh sessions on every ON_RESUME,
        // so each resume triggers both this refresh and the refreshAction refresh above.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                ridingCoachService?.refreshSessions(bike)
            }
        }
        // An observer added while the owner is already resumed is dispatched the events up to the
        // current state, so this refresh also runs as soon as the screen first appears.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose, or when lifecycleOwner changes and the effect
        // restarts, stops refreshes for this bike once the screen is gone.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // taskScope is tied to this composition, so open and delete coroutines launched on it are
    // cancelled when the screen leaves.
    val taskScope = rememberCoroutineScope()
    // syncMessage is a single TaskState shared by openSession and deleteSessionWithTimeout, so the
    // loading overlay and error dialog below serve both operations.
    val syncMessage = remember { TaskState() }

    val title = stringResource(R.string.past_syncs)

    ToolbarWindow(
        bleChange = "RidingCoachPastSyncs",
        toolbar = title,
        back = onSync,
        actions = {
            val connectionState = AppState.instance.connectedBike?.connection?.connectionState
            connectionState?.let {
                // The indicator is drawn only when the connected bike reports CONNECTED; any other
                // state, or having no connected bike, shows nothing.
                if (it == ConnectionState.CONNECTED) {
                    ConnectionIndicator(ConnectionState.CONNECTED, clicked = {
                        showImportMenu.value = true
                    })
                }
            }

            if (showImportMenu.value) {
                // Shown while showImportMenu is true; its click handler clears the flag, which
                // closes it.
                ConnectionDialog(Modifier, onClicked = {
                    showImportMenu.value = false
                })
            }

            val menuItems = listOf(
                MenuItem(
                    text = R.string.rider_pastsyncs_import,
                    onClick = {
                        sessionImportAction?.importSessions()
                    }
                ),
                MenuItem(
                    text = R.string.rider_pastsyncs_remote_session_overview,
                    onClick = {
                        debugMode.value = false
                        showRemoteSessionDetails()
                    }
                ),
                MenuItem(
                    text = R.string.rider_compressed_bcl,
                    onClick = {
                        debugMode.value = false
                        showCuoLogDownload()
                    }
                ),
                MenuItem(
                    text = R.string.rider_pastsyncs_upload_bcl_to_backend,
                    onClick = {
                        debugMode.value = false
                        createMtsLauncher.launch(arrayOf("*/*"))
                    }
                ),
                MenuItem(
                    text = R.string.rider_pastsyncs_upload_bcl_to_cuo,
                    onClick = {
                        debugMode.value = false
                        createMtsImageLauncher.launch(arrayOf("*/*"))
                    }
                ),
                MenuItem(
                    text = R.string.rider_pastsyncs_clear_local_sessions,
                    onClick = {
                        debugMode.value = false
                        scWifiScanAction?.clearLocalSessions()
                    }
                ),
                MenuItem(
                    text = R.string.rider_pastsyncs_clear_sessions_on_cuo_via_wifi,
                    onClick = {
                        debugMode.value = false
                        scAction?.clearSessionsViaWifi(bike)
                    }
                ),
                MenuItem(
                    text = R.string.rider_pastsyncs_clear_sessions_on_cuo_via_rpc,
                    onClick = {
                        debugMode.value = false
                        scAction?.clearSessionsViaRpc(bike)
                    }
                ),
                MenuItem(
                    text = R.string.rider_pastsyncs_start_logging_on_the_cuo,
                    onClick = {
                        debugMode.value = false
                        connections?.startLogging(bike)
                    }
                ),
                MenuItem(
                    text = R.string.rider_pastsyncs_stop_logging_on_the_cuo,
                    onClick = {
                        debugMode.value = false
                        connections?.stopLogging(bike)
                    }
                ),
            )

            if (AppState.instance.featureFlags.isEnabled(Feature.DeveloperOptions)) {
                // The developer menu appears only when the DeveloperOptions feature flag is on.
                // Every item except import also collapses the menu by clearing debugMode before it
                // runs its action.
                OverflowMenu(
                    menuItems,
                    toggleState = debugMode.value,
                    setToggleState = { debugMode.value = it }
                )
            }
        }
    ) {
        // Failures and progress from the shared delete task states are surfaced here; local and
        // remote delete failures use the same title and body.
        val deleteState = AppState.instance.deleteState
        deleteState.ErrorDialog(
            title = stringResource(R.string.rider_dialog_delete_failed_title),
            message = stringResource(R.string.rider_dialog_delete_failed_body)
        )
        deleteState.LoadingOverlay()
        AppState.instance.remoteDeleteState.ErrorDialog(
            title = stringResource(R.string.rider_dialog_delete_failed_title),
            message = stringResource(R.string.rider_dialog_delete_failed_body)
        )
        // Covers the screen while syncMessage is running, which means while a session is being
        // opened or deleted.
        syncMessage.LoadingOverlay()

        // no internet warning
        val openTitle = if (syncMessage.error?.type == ErrorType.noInternet)
            // A noInternet error gets the connectivity title and warning body; any other error
            // keeps the open-failed title and has no body.
            stringResource(R.string.add_bike_no_internet_title)
        else
            stringResource(R.string.rider_failed_to_open_session)
        val openMessage = if (syncMessage.error?.type == ErrorType.noInternet)
            stringResource(R.string.no_internet_available_warning)
        else
            null
        // Delete timeouts arrive on this same TaskState, so they show with the open-failed title,
        // because only noInternet is special-cased.
        syncMessage.ErrorDialog(title = openTitle, message = openMessage, canClose = false)

        // session importing
        val importState = AppState.instance.importState
        // importState drives both the import progress dialog and its failure dialog.
        importState.LoadingDialog(stringResource(R.string.rider_importing_sessions))
        importState.ErrorDialog(title = stringResource(R.string.rider_failed_to_import_sessions))

        // save cuo logs warning
        AppState.instance.saveLogsState.ErrorDialog(title = stringResource(R.string.rider_failed_to_save_cuo_logs))

        // cuo log download progress
        val pb = AppState.instance.logDownload.value
        // The task state of the log download; the error checks below read it whether or not a
        // progress value is present.
        val logDownloadState = AppState.instance.logDownload.state
        // The progress dialog is shown only while logDownload holds a progress value.
        if (pb != null) {
            val downloadTitle = stringResource(R.string.logging_plugin_downloading_progress)
            // When no file count is known, the dialog shows no description.
            val description = if (pb.fileCount != 0) {
                // currentFile is shown one-based but capped at the count: currentFile 0 of 3 shows
                // as 1 of 3, while 3 of 3 stays 3 of 3 once every file is done.
                val currentFile =
                    if (pb.currentFile < pb.fileCount) pb.currentFile + 1 else pb.currentFile
                stringResource(R.string.log_download_current_file, currentFile, pb.fileCount)
            } else {
                null
            }
            // Byte progress as a fraction; for example, 512 of 2048 bytes gives 0.25. A total of
            // zero gives null, so no division by zero occurs.
            val progress = if (pb.totalBytes > 0) pb.bytesDownloaded.toFloat() / pb.totalBytes else null
            val cancelLabel = stringResource(R.string.button_cancel)
            // Cancel asks the sync action to stop the download; with no sync action it does
            // nothing.
            logDownloadState.ProgressDialog(
                title = downloadTitle,
                description = description,
                progress = progress,
                cancelLabel = cancelLabel,
                onCancel = { sync?.cancelLogDownload() }
            )
        }

        // These three error types get dedicated dialogs whose dismiss clears logDownloadState;
        // ridingCoachAccessRequired offers the access flow through ridingCoachAccess.
        if (logDownloadState.error?.type == ErrorType.ridingCoachAccessRequired) {
            RidingCoachAccessDialog(bike, { logDownloadState.clear() }, ridingCoachAccess)
        }
        if (logDownloadState.error?.type == ErrorType.cuoWifiSetupFailed) {
            MessageDialog(
                title = stringResource(R.string.rider_sync_error_title),
                text = stringResource(R.string.cuo_wifi_setup_failed),
                onDismiss = { logDownloadState.clear() }
            )
        }
        if (logDownloadState.error?.type == ErrorType.syncFailed) {
            MessageDialog(
                title = stringResource(R.string.rider_sync_error_title),
                text = stringResource(R.string.rider_sync_error_body),
                onDismiss = { logDownloadState.clear() }
            )
        }
        // ErrorHandler's retry callback clears the failed state first and then starts a new sync
        // for this bike.
        ErrorHandler(logDownloadState, {
            logDownloadState.clear()
            sync?.startSync(bike)
        }, bike.displayName)

        // bcl upload
        val uploadProgress = AppState.instance.bclUpload
        // A failed BCL upload is retried through scAction.retryUpload after its state has been
        // cleared.
        ErrorHandler(uploadProgress.state, {
            uploadProgress.state.clear()
            scAction?.retryUpload(bike)
        }, bike.displayName)
        uploadProgress.state.SuccessDialog(stringResource(R.string.rider_successfully_uploaded_bcl_files))
        val uploadData = uploadProgress.value
        val uploadState = uploadProgress.state
        val localized = stringResource(R.string.rider_uploading_bcl_files)
        // uploadProgress.value is read as a triple: first becomes the progress float, and second
        // and third are shown as "second / third".
        uploadState.ProgressDialog(
            title = localized,
            description = "${uploadData?.second} / ${uploadData?.third}",
            progress = uploadData?.first?.toFloat()
        )

        // session processing
        AppState.instance.processingState.LoadingDialog(stringResource(R.string.rider_processing_session))
        // Processing errors map to a title and an optional body. noValidSession and
        // logDownloadRetryFailed have their own texts; any other type gets the generic
        // failed-to-process title and no body.
        val processingState = AppState.instance.processingState
        val processingError = AppState.instance.processingState.error
        if (processingError != null) {
            val processingTitle = when (processingError.type) {
                ErrorType.noValidSession -> stringResource(R.string.riding_coach_analyzing_data)
                ErrorType.logDownloadRetryFailed -> stringResource(R.string.cuo_log_download_retry_failed)
                else -> stringResource(R.string.rider_failed_to_process_session)
            }
            val message = when (processingError.type) {
                ErrorType.noValidSession -> stringResource(R.string.riding_coach_no_valid_session_found)
                ErrorType.logDownloadRetryFailed -> stringResource(R.string.cuo_log_download_retry_failed_body)
                else -> null
            }
            processingState.ErrorDialog(title = processingTitle, message = message, canClose = true)
        }

        // The info banner's link opens the support page through di and does nothing when di is
        // null.
        RidingCoachInfoBanner(onLinkClick = { di?.openSupportPage() })

        val list = AppState.instance.sessions
        // With no sessions, only the placeholder and the sync button are drawn and the rest of
        // this block is skipped, so the info and track-setup dialogs below cannot show; the
        // dialogs above still render.
        if (list.isEmpty()) {
            Column {
                ridingCoachPastSyncsPlaceholder(Modifier.weight(1f), di)
                syncNowButton(bike, sync, logEnableDebug)
            }
            return@ToolbarWindow
        }
        // Info dialog for LOCAL_PROCESSING_FAILURE rows; confirming it clears the flag.
        if (retryMessage.value) {
            val message1 = stringResource(R.string.riding_coach_no_sync_id_info_header)
            val message2 = stringResource(R.string.riding_coach_no_sync_id_info_body)
            val button1 = stringResource(R.string.got_it)
            InfoDialog(
                type = DialogType.INFO,
                title = message1,
                text = message2,
                confirmText = button1,
                clicked = {
                retryMessage.value = false
            })
        }
        // Info dialog for FILES_MISSING sessions, reached from a row tap or from the row's
        // show-help item.
        if (helpMessage.value) {
            val message1 = stringResource(R.string.riding_coach_incomplete_header)
            val message2 = stringResource(R.string.riding_coach_incomplete_body)
            val button1 = stringResource(R.string.got_it)

            InfoDialog(
                type = DialogType.INFO,
                title = message1,
                text = message2,
                confirmText = button1,
                clicked = {
                helpMessage.value = false
            })
        }
        // Confirm applies the track setup to the session stored in deleteSessionMessage, or does
        // nothing if none is stored, and leaves that session in place until the next choice
        // replaces it. Dismiss clears both the flag and the stored session.
        if (uploadFiles.value) {
            TrackSetupDialog(
                {
                    uploadFiles.value = false
                    deleteSessionMessage.value?.let { session ->
                        wifiKtmSetupAction?.applyTrackSetup(bike, session)
                    }
                },
                {
                    uploadFiles.value = false
                    deleteSessionMessage.value = null
                }
            )
        }

        Column {
            // The list item lambdas need a Context for openSession and exportSession, so it is
            // captured here.
            val listContext = LocalContext.current
            // newest sessions first
            val sorted = list.sortedByDescending { it.sessionDate() }

            // The list takes the remaining height through its weight, which keeps the sync button
            // visible beneath it. Items are keyed by position because no key is given.
            LazyColumn(
                modifier = Modifier.weight(1f),
                content = {
                items(items = sorted) { entry ->
                    pastSyncEntry(
                        entry = entry,
                        onEntryClick = {
                            when (entry.state) {
                                // A row tap opens the session only for states other than
                                // LOCAL_PROCESSING_FAILURE and FILES_MISSING, which show their
                                // explanation dialogs instead; openSession reports its progress
                                // and errors through syncMessage.
                                SessionState.LOCAL_PROCESSING_FAILURE -> retryMessage.value = true
                                SessionState.FILES_MISSING -> helpMessage.value = true
                                else -> infoProvider?.openSession(listContext, bike, entry, taskScope, syncMessage)
                            }
                        },
                        onExportClick = {
                            infoProvider?.exportSession(listContext, entry)
                        },
                        onChangeTrackConfigClick = {
                            stateInfo?.showTrackConfig(bike, entry)
                        },
                        onDeleteClick = {
                            sessionSwiped.value = false
                            logDeleteAction(bike, analytics, sessionSwiped, entry)
                            deleteSessionWithTimeout(taskScope, syncMessage, clearWifiAction, eraseLocalSession, entry)
                        },
                        onRetrySyncClick = {
                            if (!AppState.instance.isConnected) {
                                // Without a connection, retrying a sync calls logEnableDebug
                                // instead of syncing, which matches the sync button.
                                logEnableDebug()
                            } else {
                                sync?.startSync(bike)
                            }
                        },
                        onShowHelpItemClick = { helpMessage.value = true },
                        onRetryClick = {
                            logRetryAction(bike, analytics, true)
                            stateInfo?.reprocessSession(bike, entry)
                        },
                        onRetryButtonClick = {
                            logRetryAction(bike, analytics, false)
                            stateInfo?.reprocessSession(bike, entry)
                        },
                        onApplyTrackConfigClick = {
                            deleteSessionMessage.value = entry
                            uploadFiles.value = true
                        },
                    )
                }
            })

            // The sync button is drawn after the list in both the empty and the populated layouts.
            syncNowButton(bike, sync, logEnableDebug)
        }
    }
}

/**
 * Starts a sync only when AppState reports a connection; otherwise onNotConnected runs, and
 * ridingCoachPastSyncs supplies logEnableDebug for it.
 */
@Composable
private fun syncNowButton(bike: Bike, sync: SyncAction? = null, onNotConnected: () -> Unit) {
    PrimaryButton(stringResource(R.string.sync_now), onClick = {
        if (!AppState.instance.isConnected) {
            onNotConnected()
        } else {
            sync?.startSync(bike)
        }
    })
}

/**
 * Draws one session row. The left side shows the relative and absolute date, followed by an inline
 * retry control for LOCAL_PROCESSING_FAILURE, a status badge, and an overflow menu whose items
 * come from pastSyncMenuItems for the entry's state. Each menu item only forwards to one of the
 * callbacks, so the caller decides what every action does.
 */
@Composable
fun pastSyncEntry(
    modifier: Modifier = Modifier,
    entry: RidingCoachSession,
    onEntryClick: () -> Unit,
    onExportClick: () -> Unit,
    onChangeTrackConfigClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onRetrySyncClick: () -> Unit,
    onShowHelpItemClick: () -> Unit,
    onRetryClick: () -> Unit,
    onRetryButtonClick: () -> Unit,
    onApplyTrackConfigClick: () -> Unit,
) {
    // All seven candidate items are built on each composition, and pastSyncMenuItems keeps only
    // those allowed for the state.
    val saveToPhoneItem = MenuItem(text = R.string.rider_menu_save_to_phone, onClick = { onExportClick() })
    val trackConfigItem = MenuItem(text = R.string.rider_menu_view_track_config, onClick = { onChangeTrackConfigClick() })
    val deleteItem = MenuItem(R.string.rider_menu_delete, R.drawable.ic_delete, true) { onDeleteClick() }
    // retrySyncItem and retryItem share the retry label but differ: the first forwards to
    // onRetrySyncClick, which syncs again, and the second to onRetryButtonClick, which reprocesses
    // in the caller.
    val retrySyncItem = MenuItem(text = R.string.rider_menu_retry, onClick = { onRetrySyncClick() })
    val showHelpItem = MenuItem(text = R.string.rider_menu_show_help, onClick = { onShowHelpItemClick() })
    val retryItem = MenuItem(text = R.string.rider_menu_retry, onClick = { onRetryButtonClick() })
    val applyTrackSetupItem = MenuItem(text = R.string.rider_menu_apply_track_setup, onClick = { onApplyTrackConfigClick() })
    // Expanded state of this row's overflow menu, kept local to the row.
    var menuExpanded by remember { mutableStateOf(false) }
    // Keyed on the entry and its state, the list is rebuilt only when either changes, and the
    // developer flag and item callbacks are taken from that rebuild; for example, toggling
    // DeveloperOptions alone does not add or remove the debug download item.
    val menuItems = remember(entry, entry.state) {
        pastSyncMenuItems(
            trackConfigItem,
            saveToPhoneItem,
            deleteItem,
            retrySyncItem,
            showHelpItem,
            retryItem,
            applyTrackSetupItem,
            entry.state
        )
    }

    // The row is clickable with its own interaction source and no indication, so a tap shows no
    // ripple; the fixed 87dp height keeps all rows the same size.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onEntryClick
            )
            .fillMaxWidth()
            .height(87.dp)
            .padding(20.dp, 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            val date = entry.sessionDate()
            // getRelativeTimeSpanString with a 1000 ms minimum resolution gives text such as "5
            // minutes ago" relative to now. The text is upper-cased with Locale.ROOT, so the
            // casing rules do not vary with the device locale.
            Text(
                text = DateUtils.getRelativeTimeSpanString(
                    date.time,
                    Calendar.getInstance().timeInMillis,
                    1000L
                ).toString().uppercase(Locale.ROOT),
                style = MaterialTheme.typography.h4.copy(fontSize = 16.sp)
            )
            // formatDate renders the absolute date beneath the relative one.
            Text(
                text = formatDate(date),
                color = MaterialTheme.extendedColors.textSecondary,
                style = MaterialTheme.typography.h4.copy(fontSize = 14.sp)
            )
        }
        // The weighted spacer pushes the retry control, the badge and the menu to the end of the
        // row.
        Spacer(Modifier.weight(1f))
        // Only rows whose local processing failed get the inline retry, which calls onRetryClick;
        // ridingCoachPastSyncs logs this as an icon retry.
        if (entry.state == SessionState.LOCAL_PROCESSING_FAILURE) {
            Box(contentAlignment = Alignment.CenterEnd) {
                Row(
                    modifier = Modifier
                        .clickable { onRetryClick() }
                        .width(85.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_retry),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.error)
                    )
                    ScalableText(
                        text = stringResource(R.string.rider_menu_retry),
                        color = MaterialTheme.colors.error,
                        textAlign = TextAlign.Left,
                        maxLines = 2,
                        style = MaterialTheme.typography.h4.copy(fontSize = 12.sp, lineHeight = 16.sp)
                    )
                }
            }
        }
        Box {
            // Neither when expression has an else branch, so each must cover every SessionState;
            // adding a new state fails to compile until it is mapped here.
            val statusText = when (entry.state) {
                SessionState.LOCAL_PROCESSING_FAILURE -> stringResource(R.string.riding_coach_session_state_no_sync_id)
                SessionState.COMPLETE -> stringResource(R.string.riding_coach_session_state_done)
                // The uploaded-to-backend state and NEEDS_TRACK_SETUP share the
                // missing-track-setup text; FILES_MISSING has its own text but shares their
                // CAUTION badge.
                SessionState.UPLOADED_TO_KTM_BACKEND,
                SessionState.NEEDS_TRACK_SETUP -> stringResource(R.string.riding_coach_session_state_missing_track_setup)
                SessionState.FILES_MISSING -> stringResource(R.string.riding_coach_session_state_incomplete)
                SessionState.NOT_UPLOADED -> stringResource(R.string.riding_coach_session_state_not_uploaded)
                SessionState.PROCESSING -> stringResource(R.string.riding_coach_session_state_processing)
            }
            val status = when (entry.state) {
                SessionState.LOCAL_PROCESSING_FAILURE -> BadgeStatus.ERROR
                SessionState.COMPLETE -> BadgeStatus.SUCCESS
                SessionState.UPLOADED_TO_KTM_BACKEND,
                SessionState.NEEDS_TRACK_SETUP,
                SessionState.FILES_MISSING -> BadgeStatus.CAUTION
                SessionState.NOT_UPLOADED,
                SessionState.PROCESSING -> BadgeStatus.NEUTRAL
            }
            StatusBadge(text = statusText, status = status)
        }
        Spacer(Modifier.width(2.dp))
        // The menu is disabled while PROCESSING, a state that also gets an empty item list from
        // pastSyncMenuItems.
        OverflowMenu(
            menuItems,
            enabled = entry.state != SessionState.PROCESSING,
            toggleState = menuExpanded,
            setToggleState = { menuExpanded = it }
        )
    }
}

/**
 * Returns the row menu for a state. Failures get retry, save, help and delete; COMPLETE gets track
 * config and delete; the uploaded and needs-track-setup states get apply track setup and delete;
 * FILES_MISSING gets retry sync and help but no delete; NOT_UPLOADED gets only retry; PROCESSING
 * gets nothing. Outside failures, the save item is relabelled as debug download and included only
 * with DeveloperOptions, so COMPLETE without the flag yields track config and delete.
 */
private fun pastSyncMenuItems(
    trackConfigItem: MenuItem,
    saveToPhoneItem: MenuItem,
    deleteItem: MenuItem,
    retrySyncItem: MenuItem,
    showHelpItem: MenuItem,
    retryItem: MenuItem,
    applyTrackSetupItem: MenuItem,
    state: SessionState
): List<MenuItem> {
    // The flag is read once per call; the remember in pastSyncEntry decides how often that call
    // happens.
    val developerOptions = AppState.instance.featureFlags.isEnabled(Feature.DeveloperOptions)
    return when (state) {
        SessionState.LOCAL_PROCESSING_FAILURE -> listOf(
            retryItem,
            saveToPhoneItem.copy(text = R.string.rider_menu_save_to_phone),
            showHelpItem,
            deleteItem
        )
        SessionState.COMPLETE -> {
            val debugDownloadItem = saveToPhoneItem.copy(text = R.string.rider_menu_debug_download)
            listOfNotNull(trackConfigItem, if (developerOptions) debugDownloadItem else null, deleteItem)
        }
        SessionState.UPLOADED_TO_KTM_BACKEND,
        SessionState.NEEDS_TRACK_SETUP -> {
            val debugDownloadItem = saveToPhoneItem.copy(text = R.string.rider_menu_debug_download)
            listOfNotNull(applyTrackSetupItem, if (developerOptions) debugDownloadItem else null, deleteItem)
        }
        SessionState.FILES_MISSING -> {
            val debugDownloadItem = saveToPhoneItem.copy(text = R.string.rider_menu_debug_download)
            listOfNotNull(retrySyncItem, showHelpItem, if (developerOptions) debugDownloadItem else null)
        }
        SessionState.NOT_UPLOADED -> {
            val debugDownloadItem = saveToPhoneItem.copy(text = R.string.rider_menu_debug_download)
            listOfNotNull(retryItem, if (developerOptions) debugDownloadItem else null)
        }
        else -> emptyList()
    }
}

/**
 * Runs the local erase and then the delete action in scope, tracking both on taskState. It calls
 * start before running them and finish once both return within 5000 ms. If the limit is hit, the
 * block is cancelled at its current suspension point and the steps after it never run; for
 * example, an erase still suspended at 5 s leaves the delete action unrun.
 */
private fun deleteSessionWithTimeout(
    scope: CoroutineScope,
    taskState: TaskState,
    deleteAction: DeleteSessionAction?,
    eraseLocalSession: suspend (RidingCoachSession) -> Result<Unit>,
    session: RidingCoachSession
) {
    scope.launch {
        taskState.start()
        try {
            withTimeout(5000L) {
                eraseLocalSession(session)
                deleteAction?.delete(session)
                taskState.finish()
            }
        } catch (e: TimeoutCancellationException) {
            // withTimeout throws TimeoutCancellationException at the limit; catching it here turns
            // the timeout into a task failure instead of a silent cancellation of the launched
            // coroutine.
            taskState.fail(ErrorType.timeout, e)
        }
    }
}

/**
 * Logs one analytics event per delete, named by source (swipe when swiped is true, kebab
 * otherwise) and by state, with the bike's article id attached. For example, a COMPLETE session
 * deleted from the menu logs rider_session_delete_kebab_done. Other states log nothing, and so
 * does a null analytics.
 */
private fun logDeleteAction(
    bike: Bike,
    analytics: Analytics?,
    swiped: MutableState<Boolean>,
    session: RidingCoachSession
) {
    val articleId: String = bike.bikeModel.articleId
    if (swiped.value) {
        when (session.state) {
            SessionState.LOCAL_PROCESSING_FAILURE ->
                analytics?.log("rider_session_delete_swipe_failed", hashMapOf("article_id" to articleId))
            SessionState.COMPLETE ->
                analytics?.log("rider_session_delete_swipe_done", hashMapOf("article_id" to articleId))
            SessionState.UPLOADED_TO_KTM_BACKEND,
            SessionState.NEEDS_TRACK_SETUP ->
                analytics?.log("rider_session_delete_swipe_mts", hashMapOf("article_id" to articleId))
            else -> {}
        }
    } else {
        when (session.state) {
            SessionState.LOCAL_PROCESSING_FAILURE ->
                analytics?.log("rider_session_delete_kebab_failed", hashMapOf("article_id" to articleId))
            SessionState.COMPLETE ->
                analytics?.log("rider_session_delete_kebab_done", hashMapOf("article_id" to articleId))
            SessionState.UPLOADED_TO_KTM_BACKEND,
            SessionState.NEEDS_TRACK_SETUP ->
                analytics?.log("rider_session_delete_kebab_mts", hashMapOf("article_id" to articleId))
            else -> {}
        }
    }
}

/**
 * fromIcon true logs the icon retry event from the inline retry control, and false logs the kebab
 * event from the menu retry; both events carry the article id.
 */
private fun logRetryAction(bike: Bike, analytics: Analytics?, fromIcon: Boolean) {
    val articleId: String = bike.bikeModel.articleId
    if (fromIcon) {
        analytics?.log("rider_session_retry_icon_failed", hashMapOf("article_id" to articleId))
    } else {
        analytics?.log("rider_session_retry_kebab_failed", hashMapOf("article_id" to articleId))
    }
}

/**
 * Reads each Uri's content completely into memory as an ImportedFile with its display name, and
 * use closes each stream after reading. A Uri whose stream cannot be opened is dropped, so the
 * result can be shorter than the input.
 */
fun List<Uri>.readDocumentsFromUris(context: Context): List<ImportedFile> =
    mapNotNull { uri ->
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.buffered().readBytes() }
        bytes?.let { ImportedFile(it, uri.displayName(context)) }
    }

/**
 * Looks up the display name through the content resolver by reading the "_display_name" column,
 * which is the OpenableColumns.DISPLAY_NAME key, from the first row of the query result.
 */
fun Uri.displayName(context: Context): String {
    val cursor = context.contentResolver.query(this, null, null, null, null)!!
    val columnIndex = cursor.getColumnIndex("_display_name")
    cursor.moveToFirst()
    val name: String = cursor.getString(columnIndex)
    cursor.close()
    return name
}

/**
 * The bounds are 1,000,000,000 and the clamped maximum, and nextInt excludes the upper bound, so
 * the result is always a ten-digit number from 1,000,000,000 to 2,147,483,646.
 */
private fun randomSessionNumber(): Int {
    val min = 10.0.pow(9).toInt()
    // 10^10 does not fit an Int and is clamped to Int.MAX_VALUE
    val max = 10.0.pow(10).toInt()
    return Random.nextInt(min, max)
}

/**
 * Builds count ids, each a fixed prefix, an underscore and a fresh random number, so count 3 gives
 * three ids that differ only in the suffix and count 0 gives an empty list. Only the previews use
 * it.
 */
private fun generateSessionIds(count: Int = 1): List<String> =
    (0 until count).map {
        "3664a2a33c5558d553d324e1cd64998420ff2fc4-HQVce2f36e2a05458417fb17bc38f401fd8_" + randomSessionNumber()
    }

@Composable
@JvmOverloads
fun ridingCoachPastSyncsPlaceholder(modifier: Modifier = Modifier, di: SupportLinkAction? = null) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Text(modifier = Modifier.padding(32.dp,0.dp) ,text = stringResource(id = R.string.riding_coach_intro_first_detail_header).uppercase(Locale.ROOT),
            style = MaterialTheme.typography.h4
            )
        Spacer(Modifier.height(6.dp))
        Text(modifier = Modifier.padding(32.dp,0.dp) ,text = stringResource(id = R.string.riding_coach_sessionlist_empty_text),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.body2)
    }
}

/**
 * Previews a single COMPLETE row, which shows a SUCCESS badge and a menu of track config and
 * delete, plus debug download when DeveloperOptions is on.
 */
@Preview(showBackground = true)
@Composable
private fun pastSyncEntryPreview() {
    AppTheme {
        pastSyncEntry(
            entry = RidingCoachSession(generateSessionIds(1).first()).apply { state = SessionState.COMPLETE },
            onEntryClick = {},
            onExportClick = {},
            onChangeTrackConfigClick = {},
            onDeleteClick = {},
            onRetrySyncClick = {},
            onShowHelpItemClick = {},
            onRetryClick = {},
            onRetryButtonClick = {},
            onApplyTrackConfigClick = {},
        )
    }
}

/**
 * Renders the screen with a default Bike and whatever AppState.instance currently holds, with
 * every action left null.
 */
@Preview
@Composable
private fun ridingCoachPastSyncsPreviewEmpty() {
    ridingCoachPastSyncs(Bike())
}

/**
 * Fills a fresh AppState with one session for each state plus five NEEDS_TRACK_SETUP sessions,
 * eleven in all, and renders it in the German locale. It installs that state as AppState.instance
 * because the screen reads its sessions from the singleton rather than from parameters.
 */
@Preview(locale = "de")
@Composable
private fun ridingCoachPastSyncsPreviewPopulated() {
    val appState = AppState()
    val entries = appState.sessions
    entries.add(RidingCoachSession(generateSessionIds(1).first()).apply { state = SessionState.COMPLETE })
    appState.sessions.add(RidingCoachSession(generateSessionIds(1).first()).apply {
        state = SessionState.NOT_UPLOADED
    })
    appState.sessions.add(RidingCoachSession(generateSessionIds(1).first()).apply {
        state = SessionState.LOCAL_PROCESSING_FAILURE })
    appState.sessions.add(RidingCoachSession(generateSessionIds(1).first()).apply {
        state = SessionState.FILES_MISSING })
    appState.sessions.add(RidingCoachSession(generateSessionIds(1).first()).apply {
        state = SessionState.PROCESSING })

    appState.sessions.add(RidingCoachSession(generateSessionIds(1).first()).apply {
        state = SessionState.UPLOADED_TO_KTM_BACKEND
    })

    generateSessionIds(5).forEach{ sessionId ->
        appState.sessions.add(RidingCoachSession(sessionId).apply {
            state = SessionState.NEEDS_TRACK_SETUP
        })
    }
    // Replacing the singleton affects every later reader of AppState.instance, not only this
    // preview.
    AppState.instance = appState
    ridingCoachPastSyncs(Bike())
}
