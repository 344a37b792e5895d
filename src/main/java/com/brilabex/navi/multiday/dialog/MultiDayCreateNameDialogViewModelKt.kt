/*
 * Builds the default name for a new multiday trip from an optional start POI and an optional
 * destination POI.
 */
package com.brilabex.navi.multiday.dialog

import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.utils.extensions.getCityAddressOrPoiName
import com.brilabex.navi.utils.extensions.getCityOrPoiName
import com.brilabex.navi.utils.extensions.toWaypointPayload

fun Pair<PoiData?, PoiData?>.getDefaultMultiDayTitle(): String {
    val (startPoi, destinationPoi) = this
    return when {
        // With no POIs the name is empty; with only one POI it is that POI's city-address-or-name
        // text alone.
        startPoi == null && destinationPoi == null -> ""
        startPoi == null && destinationPoi != null -> destinationPoi.toWaypointPayload().getCityAddressOrPoiName()
        destinationPoi == null && startPoi != null -> startPoi.toWaypointPayload().getCityAddressOrPoiName()
        startPoi == null || destinationPoi == null -> ""
        // Example: two POIs with the same iso and the same city give "A -> B" built from each
        // side's city-address-or-name text. A different city, or a different iso, uses each side's
        // city-or-name text instead.
        startPoi.iso == destinationPoi.iso -> {
            if (startPoi.city == destinationPoi.city) {
                startPoi.toWaypointPayload().getCityAddressOrPoiName() + " -> " +
                        destinationPoi.toWaypointPayload().getCityAddressOrPoiName()
            } else {
                startPoi.toWaypointPayload().getCityOrPoiName() + " -> " +
                        destinationPoi.toWaypointPayload().getCityOrPoiName()
            }
        }
        else -> startPoi.toWaypointPayload().getCityOrPoiName() + " -> " +
                destinationPoi.toWaypointPayload().getCityOrPoiName()
    }
}
