/*
 * Logs that the notification subscription is live, then has the transport initialise its
 * authentication keys.
 */
package com.veldanix.mob.services.rpc

/**
 * Called once the subscription for authentication notifications is active; initialises the auth keys.
 */
internal suspend fun AuthenticationService.onSubscriptionActive() {
    logger?.info("$TAG subscription for notifications is active")

    getTransport().initAuthKeys()
}
