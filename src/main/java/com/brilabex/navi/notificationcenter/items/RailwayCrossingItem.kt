/*
 * Wraps a railway crossing ahead as a HIGH-priority item with a fixed railway icon, and shows and
 * sorts it by distance.
 */
package com.brilabex.navi.notificationcenter.items

import com.brilabex.navi.R
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.sdk.navigation.routeeventnotifications.RailwayCrossingInfo

/**
 * Item type that holds a [RailwayCrossingInfo] item. Inherits from [DistanceBasedItem] and is ordered by distance.
 */
class RailwayCrossingItem(railwayInfo: RailwayCrossingInfo,
                          distanceFormatType: SettingsManager.DistanceFormatType)
    : DistanceBasedItem<RailwayCrossingInfo>(Theme.NON_CLICKABLE, R.drawable.ic_railway, railwayInfo, distanceFormatType) {

    /**
     * (8 * 31 + 1) * 31 = 7719, plus the hash of the crossing position, so the id does not depend
     * on distance.
     */
    override val pseudoId: Int
        get() = (itemType * 31 + priority) * 31 + itemData.position.hashCode()

    override val itemType = 8

    override val priority = Priority.HIGH

    override val titleValue: Int
        get() = itemData.distance

    override val secondaryPriority: Int
        get() = itemData.distance

}
