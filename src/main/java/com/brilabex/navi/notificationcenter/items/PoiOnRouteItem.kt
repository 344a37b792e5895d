/*
 * Wraps a place found along the route as a clickable LOW-priority item with type 16. It sorts by
 * distance and carries the waypoint index given to its constructor.
 */
package com.brilabex.navi.notificationcenter.items

import com.brilabex.navi.R
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.utils.toCategoryIconDrawableRes
import com.brilabex.sdk.navigation.routeeventnotifications.PlaceInfo

/**
 * Item type that holds single POI On Route item information. Inherits from [DistanceBasedItem] and is ordered by distance.
 */

class PoiOnRouteItem(distanceFormatType: SettingsManager.DistanceFormatType, placeInfo: PlaceInfo,
                             override val waypointIndex: Int) :
        DistanceBasedItem<PlaceInfo>(Theme.CLICKABLE, R.color.white, placeInfo, distanceFormatType) {

    /**
     * Uses the same base of 15469 as PoiItem, plus the hash of the nested place.
     */
    override val pseudoId: Int
        get() = (itemType * 31 + priority) * 31 + itemData.placeInfo.hashCode()

    override val itemType = 16

    override val priority = Priority.LOW

    override val titleValue: Int
        get() = itemData.distance

    override val secondaryPriority: Int
        get() = itemData.distance

    /**
     * Always taken from the place category; the setter writes the base field, which this getter
     * does not read.
     */
    override var icon: Int
        get() = itemData.placeInfo.category.toCategoryIconDrawableRes()
        set(value) {
            super.icon = value
        }

}
