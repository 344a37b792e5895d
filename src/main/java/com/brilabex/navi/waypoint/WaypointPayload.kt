/*
 * Holds a waypoint's place and address details. It turns itself into JSON with a supplied Gson. It
 * builds a route-planner title by passing every field except poiCategory, plus the given
 * coordinates, to AddressFormatUtils.
 */
package com.brilabex.navi.waypoint

import com.google.gson.Gson
import com.brilabex.navi.utils.AddressFormatUtils
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.sdk.position.GeoCoordinates

data class WaypointPayload(
    val poiName: String? = null,
    val city: String? = null,
    val street: String? = null,
    val houseNumber: String? = null,
    val iso: String? = null,
    val poiCategory: String = "SYUnknown",
    val postal: String? = null
) {
    /**
     * The whole object is serialized, including poiCategory even though the title ignores it.
     */
    fun getJsonString(gson: Gson): String = gson.toJson(this)

    fun getMultidayPlannerTitle(
        countryNameFormatter: CountryNameFormatter,
        geoCoordinates: GeoCoordinates
    ): String {
        return AddressFormatUtils.getRoutePlannerAddress(
            countryNameFormatter,
            poiName,
            city,
            street,
            houseNumber,
            postal,
            iso,
            geoCoordinates
        )
    }
}
