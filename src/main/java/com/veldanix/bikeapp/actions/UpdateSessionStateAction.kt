/*
 * Changes the sync status of a session found in the app state by its sync id, then hands the
 * changed session to the injected persister.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.platform.AppLogger

class UpdateSessionStateAction(
    private val persistSession: SessionPersister,
    private val logger: AppLogger?,
) {

    fun updateSession(litproSyncId: String, newState: SyncStatus) {
        val appState = AppContainer.R.appState()
        val session = appState.sessions.find { it.litproSyncId == litproSyncId }
        // An unknown id is logged as an error, and nothing is changed or persisted.
        if (session == null) {
            logger?.error("session with litproSyncId $litproSyncId not found in app state")
            return
        }
        session.uploadStatus = newState
        persistSession.persist(session)
    }

    fun interface SessionPersister {
        fun persist(session: SyncStateHolder)
    }
}
