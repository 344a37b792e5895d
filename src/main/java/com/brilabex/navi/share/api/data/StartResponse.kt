/*
 * Start reply; its hash addresses later update and stop calls.
 */
package com.brilabex.navi.share.api.data

import com.google.gson.annotations.SerializedName

data class StartResponse(
    @SerializedName("hash")
    val hash: String
)
