/*
 * Gson-mapped wrapper around one point, which defaults to a freshly constructed BrilabexPoint.
 */
package com.veldanix.bikeapp.model.brilabex

import com.google.gson.annotations.SerializedName

data class BrilabexNAPRoadsArr(

    @field:SerializedName("point")
    var brilabexPoint: BrilabexPoint? = BrilabexPoint()
)
