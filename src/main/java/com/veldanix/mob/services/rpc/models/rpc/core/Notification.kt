/*
 * Notifications the CUO pushes on the RPC notification characteristic, as NotificationResponse
 * splits them by notify code: telemetry records (1), a found peripheral sensor (2), a changed
 * status data point (3), authentication frames (4), the end of authentication (5) and paired
 * sensor events (6).
 */
package com.veldanix.mob.services.rpc.models.rpc.core

import com.veldanix.mob.cuo.authentication.util.encodeHex

interface Notification

class TelemetryNotification(payload: ByteArray) : DatapointValueNotification(payload)

class StatusChangedNotification(payload: ByteArray) : DatapointValueNotification(payload)

/**
 * One frame of an authentication message: the first payload byte is the frame number (frames
 * count down to 0), the rest is the frame data.
 */
class AuthenticationNotification(payload: ByteArray, val rawNotification: ByteArray) : Notification {
    init {
        if (payload.isEmpty()) {
            throw IllegalArgumentException("payload is not valid")
        }
    }

    val frameNumber: Int = payload[0].toInt() and 0xFF
    val data: ByteArray = payload.copyOfRange(1, payload.size)

    override fun toString(): String = "AuthenticationNotification(frame=$frameNumber, data=${data.encodeHex()})"
}

class AuthenticationFinishedNotification : Notification {
    override fun toString(): String = "AuthenticationFinishedNotification"
}

/**
 * A paired peripheral sensor changed: the six-byte MAC address, then the event byte.
 */
class PairedSensorEventNotification(payload: ByteArray) : Notification {
    init {
        if (payload.size < 7) {
            throw IllegalArgumentException("payload is not valid")
        }
    }

    val macAddress: ByteArray = payload.copyOfRange(0, 6)
    val event: Int = payload[6].toInt() and 0xFF

    override fun toString(): String = "PairedSensorEventNotification(mac=${macAddress.encodeHex()}, event=$event)"
}
