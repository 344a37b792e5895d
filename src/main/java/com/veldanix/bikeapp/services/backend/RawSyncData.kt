/*
 * Holds one sync session record as a Gson-mapped data class: device, user, sync definition and
 * type, version info, app origin, and Long timestamps for the record and for the sync start and
 * finish.
 */
package com.veldanix.bikeapp.services.backend

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RawSyncData(
    @SerializedName(value = "deviceIEEE")
    val deviceIEEE: String,
    @SerializedName(value = "timestamp")
    val timestamp: Long,
    @SerializedName(value = "syncStartedTimestamp")
    val syncStartedTimestamp: Long,
    @SerializedName(value = "syncDefinition")
    val syncDefinition: String,
    @SerializedName(value = "syncFinishedTimestamp")
    val syncFinishedTimestamp: Long,
    @SerializedName(value = "userID")
    val userID: String,
    @SerializedName(value = "versionInfo")
    val versionInfo: String,
    @SerializedName(value = "syncType")
    val syncType: String,
    @SerializedName(value = "appOrigin")
    val appOrigin: String,
)
