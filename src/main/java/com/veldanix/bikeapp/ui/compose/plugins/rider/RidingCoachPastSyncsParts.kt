/*
 * The pieces of the past syncs screen (RidingCoachPastSyncs) that no other file draws: one row per
 * past sync, the delete confirmation, the empty states, the requirements banner and the bottom bar
 * with the sync button, and the reading of the documents the rider picks into BCL files.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.BclFile
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.actions.DeleteRcSessionAction
import com.veldanix.bikeapp.actions.ExportBclLogsAction
import com.veldanix.bikeapp.actions.ProcessSessionAction
import com.veldanix.bikeapp.actions.RiderRequirementsExpandableToggledAction
import com.veldanix.bikeapp.actions.SyncDetailState
import com.veldanix.bikeapp.actions.SyncSessionAction
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.state.OperationState
import com.veldanix.bikeapp.util.formatLocalDateTime
import com.veldanix.bikeapp.util.getSessionDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One past sync: its date and state. A tap opens a processed session, tells about a sync without
 * id or an incomplete one, or asks to sync one that is not uploaded yet; delete asks first.
 */
@Composable
fun PastSyncItem(
    pastSync: SyncStateHolder,
    bike: Bike,
    context: Context,
    scope: CoroutineScope,
    openSessionState: OperationState,
    sessionDetailAction: SyncDetailState?,
    exportBclLogsAction: ExportBclLogsAction?,
    processSessionAction: ProcessSessionAction?,
    syncSessionAction: SyncSessionAction?,
    platformServices: FirebaseEventLogger?,
    deleteSessionAction: DeleteRcSessionAction?,
    onSyncRequested: suspend (SyncStateHolder) -> Result<Unit>,
    onRetry: () -> Unit,
    onDelete: () -> Unit,
    onNoSyncId: () -> Unit,
    onIncomplete: () -> Unit,
    deleting: MutableState<Boolean>
) {
    val status = pastSync.uploadStatus
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !deleting.value) {
                when {
                    pastSync.litproSyncId.isBlank() -> onNoSyncId()
                    status == SyncStatus.FILES_MISSING -> onIncomplete()
                    status == SyncStatus.NOT_UPLOADED || status == SyncStatus.LOCAL_PROCESSING_FAILURE ->
                        scope.launch { onSyncRequested(pastSync) }
                    else -> processSessionAction?.dispatch(bike, pastSync)
                }
            }
            .padding(horizontal = 20.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Column(Modifier.weight(1f)) {
            Text(getSessionDate(pastSync).formatLocalDateTime(), style = MaterialTheme.typography.body1)
            Text(stringResource(statusText(status)), style = MaterialTheme.typography.caption)
        }
        TextButton(onClick = onDelete) { Text(stringResource(R.string.rider_menu_delete)) }
    }
}

private fun statusText(status: SyncStatus): Int = when (status) {
    SyncStatus.FILES_MISSING -> R.string.riding_coach_session_state_incomplete
    SyncStatus.LOCAL_PROCESSING_FAILURE, SyncStatus.NOT_UPLOADED -> R.string.riding_coach_session_state_not_uploaded
    SyncStatus.UPLOADED_TO_KTM_BACKEND, SyncStatus.PROCESSING -> R.string.riding_coach_session_state_processing
    SyncStatus.NEEDS_TRACK_SETUP -> R.string.riding_coach_session_state_missing_track_setup
    SyncStatus.COMPLETE -> R.string.riding_coach_session_state_done
}

/** Asks before a past sync is deleted. */
@Composable
fun DeleteSessionDialog(onConfirm: () -> Unit, onCancel: () -> Unit) {
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(stringResource(R.string.rider_dialog_delete_session_title)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.rider_menu_delete)) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(R.string.button_cancel)) } }
    )
}

/** Points to what a past sync needs; a tap opens the requirements. */
@Composable
fun NewPastSyncBanner(onClick: () -> Unit) {
    Text(
        stringResource(R.string.rider_past_sync_requirements_title),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(20.dp)
    )
}

@Composable
fun PastSyncsEmptyContent(modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().padding(20.dp)) {
        Text(stringResource(R.string.riding_coach_sessionlist_empty_text))
    }
}

@Composable
fun NewPastSyncsEmptyContent(modifier: Modifier = Modifier, action: RiderRequirementsExpandableToggledAction?) {
    Column(modifier.fillMaxWidth().padding(20.dp)) {
        Text(stringResource(R.string.riding_coach_sessionlist_empty_text))
        Text(stringResource(R.string.rider_past_sync_requirements_body))
    }
}

/**
 * The sync button below the list: it starts the sync of the bike from its CUO. Until the rider has
 * been asked for the leaderboard consent, it asks first ([onAskLeaderboardConsent]); the answer
 * starts the sync.
 */
@Composable
fun PastSyncsBottomBar(bike: Bike, syncSessionAction: SyncSessionAction?, onAskLeaderboardConsent: () -> Unit) {
    Button(modifier = Modifier.fillMaxWidth().padding(20.dp), onClick = {
        if (AppContainer.getInstance().ridingCoachLeaderboardConsentShown) syncSessionAction?.startSync(bike)
        else onAskLeaderboardConsent()
    }) {
        Text(stringResource(R.string.sync_now))
    }
}

/** Reads the picked documents into BCL files named as the documents are. */
fun toImportedFiles(uris: List<Uri>, context: Context): List<BclFile> = uris.mapNotNull { uri ->
    val content = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return@mapNotNull null
    BclFile(content, displayName(uri, context))
}

private fun displayName(uri: Uri, context: Context): String =
    context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    } ?: uri.lastPathSegment ?: uri.toString()
