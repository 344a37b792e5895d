/*
 * Deletes all locally stored rc sessions through the injected deleter and then empties the
 * container's in-memory rc session list, both inside one coroutine launched on the action's scope.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeleteLocalRcSessionsAction(
    private val deleteLocalRcSessionsAction: LocalSessionDeleter,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
    private val logger: AppLogger?,
) {

    fun interface LocalSessionDeleter {
        suspend fun deleteAll()
    }

    fun dispatch() {
        logger?.info("[DeleteLocalRcSessionsAction] dispatch")
        coroutineScope.launch {
            // The list is cleared only after deleteAll returns, so an exception thrown there
            // leaves it as it was.
            deleteLocalRcSessionsAction.deleteAll()
            AppContainer.Companion.instance().rcSessions().clear()
        }
        logger?.info("[DeleteLocalRcSessionsAction] dispatch finished")
    }
}
