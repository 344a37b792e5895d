/*
 * Builds a screen that lists synced session rows inside a scaffold with a refresh button, and asks
 * the coaching service to load the article's session each time the screen's lifecycle starts. The
 * rows, a string state and a refreshing flag are remembered once per composition. The refresh
 * action, the one-time fetch task and the list content all receive these same state holders, so a
 * change made by one shows up in the others. downloadSession is a separate helper that runs a
 * download on a given scope, saves the sessions through SessionDates and reports failure through
 * an error reporter.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.content.Context
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.LifecycleOwner
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.services.backend.SyncItem
import com.veldanix.bikeapp.services.backend.downloadSession
import com.veldanix.bikeapp.services.backend.RidingCoachBackendService
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService
import com.veldanix.bikeapp.state.DealerItem
import com.veldanix.bikeapp.state.ErrorReporter
import com.veldanix.bikeapp.ui.compose.global.AlertDialogs
import com.veldanix.bikeapp.ui.compose.global.ScreenScaffold
import com.veldanix.bikeapp.util.SessionDates
import com.zenribex.litpromx.modules.sync.util.SyncHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun RidingCoachRemoteSessions(
    articleId: String,
    syncService: RidingCoachBackendService? = null,
    coachService: RidingCoachService? = null,
    action: () -> Unit = {},
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    // Starts as an empty DealerItem, and its error drives the fetch-failure dialogs further down.
    val rows = remember {
        mutableStateOf<DealerItem<List<Pair<SyncItem, SyncHelper.SyncRowAndStatus?>>>>(DealerItem())
    }
    val scope = rememberCoroutineScope()
    // Starts empty and is passed only to the list content.
    val state = remember { mutableStateOf("") }
    val isRefreshing = remember { mutableStateOf(false) }

    // Keyed on lifecycleOwner, articleId and coachService, so a change to any of them disposes the
    // old registration and registers a fresh observer.
    DisposableEffect(lifecycleOwner, articleId, coachService) {
        val observer = SessionStartObserver(coachService,articleId)
        lifecycleOwner.lifecycle.addObserver(observer)
        // Returning the handle as the effect result ties observer removal to leaving composition
        // or to a key change.
        DisposeHandle(lifecycleOwner, observer)
    }

    return ScreenScaffold.scaffold(
        caller = "RidingCoachRemoteSessions",
        title = "Remote Session Overview",
        article = action,
        actions = {
            IconButton(
                content = { Icon(Icons.Default.Refresh, contentDescription = null) },
                onClick = SyncRowsLaunchAction(scope, rows, isRefreshing)
            )
        }
        ) {
        // Holds download errors separately from rows.value.error, so a failed download and a
        // failed fetch each get their own dialog.
        var errorReporter = remember { mutableStateOf(ErrorReporter()) }
        val context = LocalContext.current
        val uriHandler = LocalUriHandler.current

        AlertDialogs.showErrorReporter(errorReporter.value)
        AlertDialogs.showErrorMessage(errorReporter.value, "Could not download session data.")
        AlertDialogs.showErrorReporter(rows.value.error)
        AlertDialogs.showErrorMessage(rows.value.error, "Could not fetch sessions.")

        // The Unit key makes the fetch run once when this content enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { SyncRowsFetchTask(syncService, rows).fetch() }
        LazyColumn(
            content = SyncRowsLazyContent(rows, state, uriHandler, isRefreshing, scope, errorReporter, syncService, context)
        )
    }
}

/**
 * Downloads the given session and stores it locally, reporting progress and failures
 * through [errorReporter]. Does nothing beyond marking the load as started when no
 * [syncService] is available.
 */
internal fun downloadSession(
    scope: CoroutineScope,
    errorReporter: MutableState<ErrorReporter>,
    syncService: RidingCoachBackendService?,
    context: Context,
    sessionId: String,
) {
    // Runs synchronously before the coroutine is launched, so the loading state is set before any
    // network work begins.
    errorReporter.value.startLoading()
    scope.launch {
        if (syncService == null) return@launch
        val result = syncService.downloadSession(sessionId)
        // Loading is marked finished before the sessions are written through SessionDates.
        result.onSuccess { sessions ->
            errorReporter.value.finishLoading()
            SessionDates.saveSessions(sessions, context)
        }
        result.onFailure {
            errorReporter.value.setError(AppErrors.sessionDownloadFailed())
        }
    }
}

/**
 * Passes only articleId, so both services are null and the start observer's load call is skipped.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun RidingCoachRemoteSessions_Preview() {
    RidingCoachRemoteSessions(
        articleId = "A"
    )
}
