/*
 * Route root for Gson: a missing settings key leaves a fresh settings object, and missing
 * waypoints leave an empty list.
 */
package com.veldanix.bikeapp.model.brilabex

import com.google.gson.annotations.SerializedName

data class BrilabexRoute(
    @SerializedName("route_settings")
    var brilabexRouteSettings: BrilabexRouteSettings? = BrilabexRouteSettings(),
    @SerializedName("waypoints")
    var waypoints: ArrayList<BrilabexWaypoints> = arrayListOf()
)
