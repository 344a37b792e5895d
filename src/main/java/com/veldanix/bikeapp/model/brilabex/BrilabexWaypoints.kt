/*
 * Gson-mapped waypoint holding one point, empty by default.
 */
package com.veldanix.bikeapp.model.brilabex

import com.google.gson.annotations.SerializedName

data class BrilabexWaypoints(
    @SerializedName("point")
    var brilabexPoint: BrilabexPoint? = BrilabexPoint()
)
