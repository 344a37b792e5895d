/*
 * Reads JSON payloads stored on waypoints into WaypointPayload objects, picks display names from
 * them, and finds waypoints around the current position by their status.
 */
package com.brilabex.navi.utils.extensions

import com.google.gson.Gson
import com.brilabex.navi.utils.AddressFormatUtils
import com.brilabex.navi.waypoint.WaypointPayload
import com.brilabex.sdk.route.Waypoint

/**
 * Every occurrence is turned back into a double quote before the payload string is parsed.
 */
const val HACKY_JSON_ESCAPE_STRING = "#@@#"

/**
 * Get [WaypointPayload] from string representation
 *
 * @param gson GSON to use for deserialization
 * @return deserialized [WaypointPayload]
 */
fun String?.getPayload(gson: Gson): WaypointPayload =
    gson.fromJson(this?.replace(HACKY_JSON_ESCAPE_STRING, "\""), WaypointPayload::class.java)
        ?: WaypointPayload()

/**
 * Get [WaypointPayload] from waypoint's payload
 *
 * @param gson GSON to use for deserialization
 * @return deserialized [WaypointPayload]
 */
fun Waypoint.getPayload(gson: Gson): WaypointPayload =
    payload.getPayload(gson)

/**
 * A non-blank poiName wins; otherwise the label is built from the city, street, house number and
 * iso fields.
 */
fun WaypointPayload.getCityAddressOrPoiName(): String =
    if (poiName.isNullOrBlank()) AddressFormatUtils.createStreetWithHouseNumber(city, null, street, houseNumber, iso)
    else poiName

fun WaypointPayload.getCityOrPoiName(): String? =
    if (poiName.isNullOrBlank()) city else poiName

// type 2 is a via point, status 0 means the waypoint is still ahead
val List<Waypoint>.viaPointAhead: Waypoint?
    get() = firstOrNull { it.type == 2 && it.status == 0 }

/**
 * Type is ignored here. The result is null when the list is empty or every waypoint has a status
 * other than 0.
 */
val List<Waypoint>.waypointAhead: Waypoint?
    get() = firstOrNull { it.status == 0 }

// Last waypoint before the first one that is still ahead
val List<Waypoint>.waypointBehind: Waypoint
    get() {
        // The list must hold at least one waypoint before the first one with status 0. If it is
        // empty or starts with such a waypoint, reading this variable throws
        // UninitializedPropertyAccessException.
        lateinit var waypointBehind: Waypoint
        for (waypoint in this) {
            if (waypoint.status == 0) {
                break
            }
            waypointBehind = waypoint
        }
        return waypointBehind
    }
