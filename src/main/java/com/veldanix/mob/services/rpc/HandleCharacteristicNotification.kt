/*
 * Parses a raw characteristic value into notifications and keeps only the authentication ones. It
 * drops decrypted frame-0 error messages and passes the rest to receiveNotification. Any exception
 * thrown along the way, including one from receiveNotification, becomes a call to fail.
 */
package com.veldanix.mob.services.rpc

import com.veldanix.mob.bt.BtCharacteristic
import com.veldanix.mob.cuo.authentication.util.encodeHex
import com.veldanix.mob.services.rpc.models.rpc.core.AuthenticationNotification
import com.veldanix.mob.services.rpc.models.rpc.core.NotificationResponse

import javax.crypto.AEADBadTagException

import kotlin.UninitializedPropertyAccessException

/**
 * Handles an incoming authentication notification from the CUO.
 * Error messages in frame 0 are handled here, all other notifications are passed on to receiveNotification.
 */
internal fun AuthenticationService.handleCharacteristicNotification(c: BtCharacteristic) {

    // Notifications that arrive after a successful authentication are ignored.
    if (authenticationSuccessful.get()) {
        return
    }

    try {
        // In this state the raw characteristic goes straight to the dedicated handler, with no
        // NotificationResponse parsing or frame screening.
        if (STATE == AuthState.WAIT_FOR_CU_AUTHENTICATION_FINISHED) {
            handleCuoAuthenticationFinishedNotification(c)
            return
        }

        val notifications = NotificationResponse(c.value)
        if (notifications.notificationName == "invalid") {
            logger?.warning("$TAG received invalid notification: ${notifications.notificationDescription}")
        }

        val authNotifications = notifications.notifications
            .filterIsInstance<AuthenticationNotification>()
        val unhandledNotifications = authNotifications
            .filter { authNotification ->
                logger?.verbose("$TAG authNotification incoming: ${authNotification.rawNotification.encodeHex()}")

                // Only frame 0 is checked for an error message, and any other frame is kept
                // unchanged.
                if (authNotification.frameNumber != 0) {
                    true
                } else try {
                    // Only in the two hello states do a bad tag or missing handshake keys fall
                    // back to the raw data. In other states a bad tag reaches the outer catch and
                    // the notification is kept.
                    val decrypted = if (STATE in listOf(
                            AuthState.WAIT_FOR_CU_HELLO,
                            AuthState.SEND_APP_HELLO
                        )
                    ) {
                        // early in the handshake the notification may still be plaintext
                        try {
                            handshakeDecryptForce(authNotification.data)
                        } catch (e: AEADBadTagException) {
                            logger?.debug("$TAG authNotification is plaintext (cannot decrypt using handshake keys)")
                            authNotification.data
                        } catch (e: UninitializedPropertyAccessException) {
                            logger?.debug("$TAG authNotification is plaintext (app did not generate handshake keys)")
                            authNotification.data
                        }
                    } else handshakeDecryptForce(authNotification.data)

                    // The first two decrypted bytes are compared to MESSAGE_ERROR, and the
                    // remaining bytes are the error payload. Decrypted data shorter than two bytes
                    // makes copyOfRange throw, which ends in fail.
                    if (decrypted.copyOfRange(0, 2).contentEquals(AuthenticationService.MESSAGE_ERROR)) {
                        logger?.debug("$TAG incoming error via notification")
                        handleErrorData(decrypted.drop(2).toByteArray())
                        // already handled, not passed on
                        false
                    } else true
                } catch (e: AEADBadTagException) {
                    // passed on to receiveNotification
                    true
                }
            }
        // handle notifications exactly in the order received
        unhandledNotifications.forEach(this::receiveNotification)

    } catch (e: Exception) {
        // Every failure here uses code 99, and a missing exception message is replaced by fixed
        // text.
        fail(99, e.message ?: "unknown error", e, true)
    }
}
