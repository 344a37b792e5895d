/*
 * Holds everything a retry needs so that it can be passed as a plain callback. Invoking it hands
 * the scope, error state, service, context and label to downloadSession, with the label
 * last.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.content.Context
import androidx.compose.runtime.MutableState
import com.veldanix.bikeapp.services.backend.RidingCoachBackendService as SyncService
import com.veldanix.bikeapp.state.ErrorReporter
import kotlinx.coroutines.CoroutineScope

class RetrySyncAction(
    private val label: String,
    private val scope: CoroutineScope,
    private val errorState: MutableState<ErrorReporter>,
    private val service: SyncService?,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        downloadSession(scope, errorState, service, context, label)
    }
}
