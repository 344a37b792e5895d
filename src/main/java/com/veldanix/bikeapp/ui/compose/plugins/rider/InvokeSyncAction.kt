/*
 * Binds one sync item, together with its dependencies and suspend action, into a plain () ->
 * Unit. When invoked, it hands all of them to handleAction and does no work of its own. Whatever
 * is done with the scope, the error state and the detail state happens inside handleAction.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.actions.ProcessSessionAction
import com.veldanix.bikeapp.actions.SyncDetailState
import com.veldanix.bikeapp.state.AppErrorState
import kotlinx.coroutines.CoroutineScope

class InvokeSyncAction(
    private val sync: SyncStateHolder,
    private val processSession: ProcessSessionAction,
    private val bike: Bike,
    private val state: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val appError: AppErrorState,
    private val syncDetail: SyncDetailState,
    private val action: suspend (SyncStateHolder) -> Result<Unit>
) : () -> Unit {
    override fun invoke() {
        // The arguments follow handleAction's parameter order, with the sync passed last.
        handleAction(
            processSession,
            bike,
            state,
            scope,
            appError,
            syncDetail,
            action,
            sync
        )
    }
}
