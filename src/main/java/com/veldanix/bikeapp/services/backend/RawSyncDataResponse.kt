/*
 * Maps a JSON object with userId, syncId, event and timestamp; every field is nullable and
 * defaults to null, so absent keys stay null.
 */
package com.veldanix.bikeapp.services.backend

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RawSyncDataResponse(
    @SerializedName(value = "userId")
    var userId: String? = null,
    @SerializedName(value = "syncId")
    var syncId: String? = null,
    @SerializedName(value = "event")
    var event: String? = null,
    @SerializedName(value = "timestamp")
    var timestamp: Long? = null,
)
