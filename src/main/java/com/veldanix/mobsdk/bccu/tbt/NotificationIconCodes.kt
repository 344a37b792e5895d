/*
 * Dashboard codes of the notification icons written with the TBT notification text.
 */
package com.veldanix.mobsdk.bccu.tbt

import com.veldanix.mob.services.tbt.icon.NotificationIcon

internal val notificationIconToCode: Map<NotificationIcon, Int> = mapOf(
    NotificationIcon.NOTIFICATION_REROUTING to 1,
    NotificationIcon.TARGET_REACHED to 2,
    NotificationIcon.UNKNOWN to 0
)
