/*
 * The school zone item of the notification centre: the first school place the engine reports
 * near the way ahead.
 */
package com.brilabex.navi.notificationcenter.items

import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.utils.toCategoryIconDrawableRes
import com.brilabex.sdk.places.PlaceLink

class SchoolPoiItem(placeLink: PlaceLink, distanceFormatType: SettingsManager.DistanceFormatType) :
        PoiItem(Theme.NON_CLICKABLE, placeLink.category.toCategoryIconDrawableRes(), placeLink, distanceFormatType) {

    // The engine reports the zone without a distance to it.
    override val titleValue: Int = 0
}
