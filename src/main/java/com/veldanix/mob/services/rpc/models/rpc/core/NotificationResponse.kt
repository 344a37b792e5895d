/*
 * Parses a notification frame made of a two-byte notify code, a two-byte data length and the
 * payload. A length that does not match the frame size gives an "invalid" response with no
 * notifications, while an unknown notify code throws. The code then picks the Notification
 * subclass that decodes the payload.
 */
package com.veldanix.mob.services.rpc.models.rpc.core

import com.veldanix.mob.cuo.authentication.util.encodeHex
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager
import com.veldanix.mob.services.rpc.models.rpc.core.utils.byteArrayToShorts

class NotificationResponse(val rawBytes: ByteArray) {
    val notifyCode: Short
    val dataLength: Short
    var notifications: List<Notification>
    val notificationName: String
    val notificationDescription: String
    val payload: ByteArray

    init {
        if (rawBytes.size < 4) {
            // in this case rawBytes is invalid
            throw IllegalStateException("NotificationResponse has an invalid format")
        }
        notifyCode = byteArrayToShorts(rawBytes.copyOfRange(0, 2))[0]
        dataLength = byteArrayToShorts(rawBytes.copyOfRange(2, 4))[0]

        // Example: dataLength 10 is only accepted for a 14-byte frame.
        if (dataLength.toShort() + 4 != rawBytes.size) {
            // in this case rawBytes is invalid
            notifications = listOf()
            notificationName = "invalid"
            notificationDescription = encodeHex(rawBytes)
            payload = ByteArray(0)
        } else {
        payload = rawBytes.copyOfRange(4, rawBytes.size)

        val notify = DataManager.rpcNotifications.firstOrNull { it.notifyCode.toShort() == notifyCode }
            ?: throw IllegalArgumentException("Notification code is invalid")

        notificationName = notify.name
        notificationDescription = notify.description

        notifications = when (notifyCode.toInt()) {
            1 -> {
                val notifications = mutableListOf<TelemetryNotification>()
                var payloadSize = payload.size
                // Code 1 payloads hold telemetry records back to back, and each record consumes
                // its own totalReadBytes. Example: with 14 payload bytes, a first record of 6
                // bytes leaves 8, and the next record starts at index 6.
                while (payloadSize > 0) {
                    val subPayload = payload.copyOfRange(payload.size - payloadSize, payload.size)
                    val notification = TelemetryNotification(subPayload)
                    notifications.add(notification)
                    payloadSize -= notification.totalReadBytes
                }
                notifications
            }
            2 -> listOf(PeripheralSensorFoundNotification(payload))
            3 -> listOf(StatusChangedNotification(payload))
            4 -> listOf(AuthenticationNotification(payload, rawBytes))
            // This notification ignores the payload.
            5 -> listOf(AuthenticationFinishedNotification())
            6 -> listOf(PairedSensorEventNotification(payload))
            else -> listOf()
        }.toMutableList()
        }
    }

    override fun toString(): String {
        return rawBytes.joinToString(", ")
    }
}
