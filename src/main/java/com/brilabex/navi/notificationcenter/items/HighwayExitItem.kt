/*
 * Wraps a highway exit as a HIGH-priority item that shows and sorts by its distance. It always
 * uses the right-exit icon, whatever value is passed to the constructor.
 */
package com.brilabex.navi.notificationcenter.items

import com.brilabex.navi.R
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.sdk.navigation.routeeventnotifications.HighwayExitInfo
import java.util.Objects

/**
 * Item type that holds a [HighwayExitInfo] item. Inherits from [DistanceBasedItem] and is ordered by distance.
 */

class HighwayExitItem(highwayExitInfo: HighwayExitInfo,
                              distanceFormatType: SettingsManager.DistanceFormatType)
    : DistanceBasedItem<HighwayExitInfo>(Theme.NON_CLICKABLE, 0, highwayExitInfo, distanceFormatType) {

    /**
     * Hashes the exit's identity fields but not its distance, so the id stays the same as the exit
     * gets closer.
     */
    override val pseudoId: Int
        get() = Objects.hash(itemType, priority, itemData.exitName, itemData.exitNumber, itemData.position)

    override val itemType = 2048

    override val priority = Priority.HIGH

    override val titleValue: Int
        get() = itemData.distance

    override val secondaryPriority: Int
        get() = itemData.distance

    override var icon: Int
        get() = R.drawable.direction_exit_right
        set(value) {}
}
