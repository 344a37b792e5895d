/*
 * Same nullable integer lX and lY shape as the reference position, but a separate type.
 */
package com.veldanix.bikeapp.model.brilabex

import com.google.gson.annotations.SerializedName

data class BrilabexSnappedPosition(
    @SerializedName("lX")
    var lX: Int? = null,
    @SerializedName("lY")
    var lY: Int? = null
)
