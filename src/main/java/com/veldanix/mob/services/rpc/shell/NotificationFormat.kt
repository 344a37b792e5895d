/*
 * How the RPC shell shows notifications: a datapoint notification as its datapoint and values,
 * others as they print themselves; parseNotification gives a datapoint notification's id and raw
 * value bytes (null for other notifications).
 */
package com.veldanix.mob.services.rpc.shell

import com.veldanix.mob.services.rpc.models.rpc.core.DatapointValueNotification
import com.veldanix.mob.services.rpc.models.rpc.core.Notification

class ParsedNotification(val id: Int, val binary: ByteArray)

fun parseNotification(notification: Notification): ParsedNotification? =
    (notification as? DatapointValueNotification)?.let { ParsedNotification(it.datapoint.ID, it.rawValue) }

fun formatNotification(notification: Notification): String = when (notification) {
    is DatapointValueNotification -> "${notification.datapoint.name} (${notification.datapoint.id}): ${notification.value.joinToString(", ")}"
    else -> notification.toString()
}
