/*
 * Adds a stored distance format for items measured by distance, in place of the base property that
 * always returns kilometers, and marks these items DISTANCE_BASED with text type 1.
 */
package com.brilabex.navi.notificationcenter.items

import com.brilabex.navi.managers.settings.SettingsManager

/**
 * Base item type for distance-based notifications. Holds the distance format type used by the item.
 */

abstract class DistanceBasedItem<T>(@Theme colorTheme: Int, iconResId: Int, itemData: T,
                            distanceFormatType: SettingsManager.DistanceFormatType)
    : BaseNotificationItem<T>(colorTheme, iconResId, itemData) {

    override val itemUnitType = ItemUnitType.DISTANCE_BASED

    override val textType = 1

    override var distanceFormatType: SettingsManager.DistanceFormatType = distanceFormatType
}
