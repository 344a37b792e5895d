/*
 * A menu item for a POI group, compared and hashed by group id only, so title or icon differences
 * don't matter.
 */
package com.veldanix.bikeapp.ui.fragment

import com.veldanix.bikeapp.tbt.TbtPoiGroup

class TbtPoiGroupItem(val poiGroup: TbtPoiGroup) : BaseMenuItem(poiGroup.title, icon = poiGroup.iconRes) {
    override fun equals(other: Any?): Boolean {
        return (other as? TbtPoiGroupItem)?.poiGroup?.id == poiGroup.id
    }

    override fun hashCode(): Int {
        return poiGroup.id.hashCode()
    }
}
