/*
 * Wraps a traffic incident as a HIGH-priority item whose title and sort order come from its
 * distance.
 */
package com.brilabex.navi.notificationcenter.items

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo

/**
 * Item type that holds an [IncidentInfo] item. Inherits from [DistanceBasedItem] and is ordered by distance.
 */
class IncidentInfoItem(@DrawableRes iconRes: Int, itemData: IncidentInfo, distanceFormatType: SettingsManager.DistanceFormatType):
        DistanceBasedItem<IncidentInfo>(Theme.NON_CLICKABLE, iconRes, itemData, distanceFormatType) {

    /**
     * Computed once at construction from the incident id, so update does not change it, unlike the
     * getter-based ids of the other items.
     */
    @get:SuppressLint("WrongConstant")
    override val pseudoId = itemData.incident.id.hashCode()

    override val itemType = 2

    override val priority = Priority.HIGH

    override val titleValue: Int
        get() = itemData.distance

    override val secondaryPriority: Int
        get() = itemData.distance

}
