/*
 * Wraps a TbtPoiGroup as an ArgsMarker. hashCode uses the same id that equals compares, so equal
 * states always hash alike.
 */
package com.veldanix.bikeapp.ui.fragment

import com.veldanix.bikeapp.tbt.TbtPoiGroup

/**
 * State holding a POI group; two states are equal when their groups have the same id.
 */
class TbtPoiGroupState(val group: TbtPoiGroup) : ArgsMarker {

    override fun equals(other: Any?): Boolean {
        return (other as? TbtPoiGroupState)?.group?.id == group.id
    }

    override fun hashCode(): Int {
        return group.id.hashCode()
    }

}
