/*
 * Converts one JSON sync row into an LPSyncTableRow. The status is worked out first and then
 * reused for isProcessing and completionStatus. All other fields are required primitives, so a
 * missing key fails at its !! with a NullPointerException.
 */
package com.zenribex.litpromx.modules.lpmain.response

import com.zenribex.litpromx.modules.lpmain.models.LPSyncTableRow
import com.zenribex.litpromx.modules.lpmain.models.SyncRowStatus
import com.zenribex.litpromx.modules.lpmain.util.longFromJsonPrimitive
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

internal fun JsonObject.toSync(): LPSyncTableRow {
    val userDeleted = this["userDeleted"]
    // Any userDeleted key marks the row DELETED, even one whose value is JSON null. Otherwise the
    // stageOneStatus text is passed to getSyncStatus, and COMPLETE is used when that gives no
    // value.
    val status = if (userDeleted != null) SyncRowStatus.DELETED
        else this["stageOneStatus"]?.jsonPrimitive?.content?.let { LPSyncTableRow.getSyncStatus(it) } ?: SyncRowStatus.COMPLETE
    val isProcessing = status == SyncRowStatus.PROCESSING
    // The long accessor parses the primitive's content, so a value that is not an integer throws.
    val syncStartedTimestamp = this["syncStartedTimestamp"]!!.jsonPrimitive.long
    val syncDefinition = this["syncDefinition"]!!.jsonPrimitive.content
    val syncFinishedTimestamp = this["syncFinishedTimestamp"]!!.jsonPrimitive.longFromJsonPrimitive()
    val completionEndpointARN = this["completionEndpointARN"]!!.jsonPrimitive.content
    val timestamp = this["timestamp"]!!.jsonPrimitive.long
    val stageOneStatus = this["stageOneStatus"]!!.jsonPrimitive.content
    val commandInfo = this["commandInfo"]!!.jsonPrimitive.content
    val email = this["email"]!!.jsonPrimitive.content
    val generatedGPXFiles = this["generatedGPXFiles"]!!.jsonPrimitive.content
    val deviceUDID = this["deviceUDID"]!!.jsonPrimitive.content
    val lpBuckets = this["lpBuckets"]!!.jsonPrimitive.content
    val versionInfo = this["versionInfo"]!!.jsonPrimitive.content
    val syncType = this["syncType"]!!.jsonPrimitive.content
    val appOrigin = this["appOrigin"]!!.jsonPrimitive.content
    // Stores the enum constant's name, e.g. "DELETED", rather than the enum itself.
    val completionStatus = status.name
    // generatedGPXFiles holds a JSON array encoded as a string, so it is parsed again only to
    // count its entries. For example, the text ["a.gpx","b.gpx"] gives 2, and text that is not an
    // array throws.
    val generatedGPXFileCount = Json.decodeFromString<JsonArray>(this["generatedGPXFiles"]!!.jsonPrimitive.content).size
    // Set to 99 whenever a userDeleted key exists, and null otherwise.
    val cloneStatus = userDeleted?.let { 99L }
    return LPSyncTableRow(
        deviceUDID = deviceUDID,
        timestamp = timestamp,
        syncStartedTimestamp = syncStartedTimestamp,
        syncFinishedTimestamp = syncFinishedTimestamp,
        email = email,
        lpBuckets = lpBuckets,
        syncDefinition = syncDefinition,
        stageOneStatus = stageOneStatus,
        generatedGPXFiles = generatedGPXFiles,
        commandInfo = commandInfo,
        completionEndpointARN = completionEndpointARN,
        versionInfo = versionInfo,
        appOrigin = appOrigin,
        syncType = syncType,
        completionStatus = completionStatus,
        isProcessing = isProcessing,
        generatedGPXFilesCount = generatedGPXFileCount,
        cloneStatus = cloneStatus,
    )
}
