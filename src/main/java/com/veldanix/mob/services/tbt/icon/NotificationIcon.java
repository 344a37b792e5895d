/*
 * Notification icons of the (legacy) TBT dashboard.
 */
package com.veldanix.mob.services.tbt.icon;

public enum NotificationIcon {
    NOTIFICATION_REROUTING, TARGET_REACHED, UNKNOWN
}
