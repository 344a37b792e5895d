/*
 * Gson-mapped road entry with a geometry index, an iso code and a snapped position. The position
 * defaults to a freshly constructed BrilabexSnappedPosition rather than null.
 */
package com.veldanix.bikeapp.model.brilabex

import com.google.gson.annotations.SerializedName

data class BrilabexNAPRoad(

    @field:SerializedName("geometryIndex")
    var geometryIndex: Int? = null,

    @field:SerializedName("iso")
    var iso: String? = null,

    @field:SerializedName("snappedPosition")
    var brilabexSnappedPosition: BrilabexSnappedPosition? = BrilabexSnappedPosition()
)
