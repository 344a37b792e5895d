/*
 * Coordinate pair that Gson writes as latitude and longitude fields.
 */
package com.brilabex.navi.share.api.data

import com.google.gson.annotations.SerializedName

data class Position(
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        val longitude: Double
)
