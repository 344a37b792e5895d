/*
 * One route point read by Gson, each property bound to the JSON key in its SerializedName
 * annotation rather than its Kotlin name. Only the road list and the two nested position objects
 * start non-null.
 */
package com.veldanix.bikeapp.model.brilabex

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep these defaults, but an explicit JSON null still overwrites them, so even the
 * nested objects need null checks.
 */
data class BrilabexPoint(
    @SerializedName("NAPRoadsArr")
    var BrilabexNAPRoadsArr: ArrayList<BrilabexNAPRoadsArr> = arrayListOf(),
    @SerializedName("angle")
    var angle: Double? = null,
    @SerializedName("isCloseToNext")
    var isCloseToNext: Boolean? = null,
    @SerializedName("originType")
    var originType: Int? = null,
    @SerializedName("overrideIndex")
    var overrideIndex: Int? = null,
    @SerializedName("passed")
    var passed: Boolean? = null,
    @SerializedName("payload")
    var payload: String? = null,
    @SerializedName("referencePosition")
    var brilabexReferencePosition: BrilabexReferencePosition? = BrilabexReferencePosition(),
    @SerializedName("snappedRoad")
    var brilabexSnappedRoad: BrilabexSnappedRoad? = BrilabexSnappedRoad(),
    @SerializedName("startUtcTime")
    var startUtcTime: Int? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("wasOverriden")
    var wasOverriden: Boolean? = null,
    @SerializedName("waypointType")
    var waypointType: String? = null
)
