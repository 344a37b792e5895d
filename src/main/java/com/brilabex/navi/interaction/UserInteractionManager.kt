/*
 * Registration through the client methods and interactions through the controller share this one
 * listener set.
 */
package com.brilabex.navi.interaction

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Passes each user interaction reported by the activity to every registered listener.
 */
@Singleton
class UserInteractionManager @Inject constructor() : UserInteractionClient, UserInteractionController {

    /**
     * Insertion-ordered: listeners run in registration order, and a repeated registration keeps
     * one entry.
     */
    private val listeners = LinkedHashSet<UserInteractionListener>()

    override fun registerUserInteractionListener(userInteractionListener: UserInteractionListener) {
        listeners.add(userInteractionListener)
    }

    override fun unregisterUserInteractionListener(userInteractionListener: UserInteractionListener) {
        listeners.remove(userInteractionListener)
    }

    override fun onUserInteraction() {
        // Iterates a copy, so a listener may unregister itself during the call.
        listeners.toList().forEach { it.onUserInteraction() }
    }
}
