/*
 * Maps PoiData to a WaypointPayload, turning null address fields into empty strings; name and
 * category pass through as they are.
 */
package com.brilabex.navi.utils.extensions

import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.waypoint.WaypointPayload

fun PoiData.toWaypointPayload() = WaypointPayload(poiName, city ?: "", street ?: "", houseNumber
        ?: "", iso ?: "", poiCategory, postal ?: "")
