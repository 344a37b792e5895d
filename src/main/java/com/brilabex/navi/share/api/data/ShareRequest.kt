/*
 * Request body for starting or updating a share; Gson writes currentPosition under the key
 * position.
 */
package com.brilabex.navi.share.api.data

import com.google.gson.annotations.SerializedName

/**
 * Only the position is required; the rest default to null.
 */
data class ShareRequest(
        @SerializedName("position")
        val currentPosition: Position,
        @SerializedName("address")
        val address: String? = null,
        @SerializedName("eta")
        val eta: Long? = null,
        @SerializedName("distance")
        val distance: Int? = null,
        @SerializedName("polyline")
        val polyline: String? = null
)
