/*
 * Shared base for place items at LOW priority with type 16; subclasses choose the theme and the
 * icon.
 */
package com.brilabex.navi.notificationcenter.items

import androidx.annotation.DrawableRes
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.sdk.places.PlaceLink

/**
 * Base item type that holds a [PlaceLink]. Inherits from [DistanceBasedItem].
 */
abstract class PoiItem(@Theme colorTheme: Int, @DrawableRes icon: Int, itemData: PlaceLink, distanceFormatType: SettingsManager.DistanceFormatType) :
        DistanceBasedItem<PlaceLink>(colorTheme, icon, itemData, distanceFormatType) {

    /**
     * Starts from (16 * 31 + 3) * 31 = 15469, then adds the place hash.
     */
    override val pseudoId: Int
        get() = (itemType * 31 + priority) * 31 + itemData.hashCode()

    override val itemType = 16

    override val priority = Priority.LOW

}
