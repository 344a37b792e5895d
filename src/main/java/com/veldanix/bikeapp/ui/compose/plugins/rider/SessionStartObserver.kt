/*
 * A lifecycle observer that asks the coaching service to load the session for one fixed article
 * id. ON_START fires every time the owner returns to the started state, for example after coming
 * back from the background, so the load repeats on each return.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService

/**
 * A lifecycle event observer that observes the start event of a lifecycle.
 * It triggers the loading of a session when the lifecycle starts.
 *
 * @param coachService The service responsible for coaching operations, including
 *                     loading sessions. Can be null.
 * @param articleId The identifier of the article for which the session is to be loaded.
 */
internal class SessionStartObserver(
    private val coachService: RidingCoachService?,
    private val articleId: String
) : LifecycleEventObserver {
    /**
     * Handles lifecycle state changes and triggers session loading on start.
     *
     * @param source The source of the lifecycle event.
     * @param event The current lifecycle event.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // All other lifecycle events are ignored.
        if(event == Lifecycle.Event.ON_START) {
            // When coachService is null, the safe call skips loading, and nothing else happens.
            coachService?.loadSession(articleId)
        }
    }
}
