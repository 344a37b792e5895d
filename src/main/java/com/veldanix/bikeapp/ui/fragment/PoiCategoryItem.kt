/*
 * A POI category offered for turn-by-turn (the bike's POI menu and the RCM screen): its group, shown
 * under the group's title.
 */
package com.veldanix.bikeapp.ui.fragment

import com.veldanix.bikeapp.tbt.TbtPoiGroup

class PoiCategoryItem(val poiGroup: TbtPoiGroup) {
    val title: String get() = poiGroup.title
}
