package com.brilabex.navi.interaction

/**
 * Receives the activity's user interactions (touches, keys) to pass them on to the registered listeners.
 */
interface UserInteractionController {
    fun onUserInteraction()
}
