/*
 * Puts AuthenticationService back into its uninitialised state after the CUO drops. It clears
 * flags, subscribers, the frame counter, any running auth loop and pending notifications so that a
 * later connection starts anew.
 */
package com.veldanix.mob.services.rpc

/**
 * Resets the authentication flow after the CUO disconnected.
 */
internal fun AuthenticationService.resetAfterCuoDisconnect() {
    logger?.info("$TAG CUO disconnected -> resetting flow")

    STATE = AuthState.NOT_INITIALIZED

    subscribedToNotifications.set(false)
    authenticationInProgress.set(false)
    authenticationSubscribers.clear()

    lastFrameNumber = 0
    try {
        authLoopHandler.cancel()
    } catch (e: UninitializedPropertyAccessException) {
        // no auth loop has been started yet
    }

    notificationQueue.size.let { if (it > 0) logger?.info("$TAG there are $it unprocessed notification(s). clearing queue...") }
    notificationQueue.clear()
}
