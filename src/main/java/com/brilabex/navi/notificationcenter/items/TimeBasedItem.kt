/*
 * Marks items measured in time as TIME_BASED with text type 2, and keeps the base class's
 * kilometer distance format.
 */
package com.brilabex.navi.notificationcenter.items

/**
 * Base item type for time-based notifications. Inherits from [BaseNotificationItem].
 */

abstract class TimeBasedItem<T>(@Theme colorTheme: Int, iconResId: Int, itemData: T):
        BaseNotificationItem<T>(colorTheme, iconResId, itemData) {

    override val itemUnitType = ItemUnitType.TIME_BASED

    override val textType = 2
}
