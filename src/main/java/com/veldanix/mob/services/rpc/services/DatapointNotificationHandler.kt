/*
 * Scans a notification response for datapoint value notifications and publishes the GPS
 * availability flag to the service's gpsAvailable stream, ignoring other notification kinds and
 * datapoints.
 */
package com.veldanix.mob.services.rpc.services

import com.veldanix.mob.services.rpc.models.rpc.core.DatapointValueNotification
import com.veldanix.mob.services.rpc.models.rpc.core.NotificationResponse

internal class DatapointNotificationHandler(private val notificationResponse: NotificationResponse, private val service: RpcBaseService) {
    fun handle() {
        for (notification in notificationResponse.notifications.filterIsInstance<DatapointValueNotification>()) {
            // datapoint 31 carries the GPS availability flag
            if (notification.datapoint.ID == 31) {
                // Only a first byte of exactly 1 counts as available.
                val gpsAvailable = notification.value[0] == 1
                service.gpsAvailable.tryEmit(gpsAvailable)
            }
        }
    }
}
