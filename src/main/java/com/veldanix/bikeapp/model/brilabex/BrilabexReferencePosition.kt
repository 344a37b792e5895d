/*
 * Pair of nullable integer coordinates that Gson fills from the keys lX and lY.
 */
package com.veldanix.bikeapp.model.brilabex

import com.google.gson.annotations.SerializedName

data class BrilabexReferencePosition(
    @SerializedName("lX")
    var lX: Int? = null,
    @SerializedName("lY")
    var lY: Int? = null
)
