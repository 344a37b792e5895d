/*
 * Gson-mapped snapped road with geometry index, ISO code and position, defaulting to an empty
 * position.
 */
package com.veldanix.bikeapp.model.brilabex

import com.google.gson.annotations.SerializedName

data class BrilabexSnappedRoad(
    @SerializedName("geometryIndex")
    var geometryIndex: Int? = null,
    @SerializedName("iso")
    var iso: String? = null,
    @SerializedName("snappedPosition")
    var brilabexSnappedPosition : BrilabexSnappedPosition? = BrilabexSnappedPosition()
)
