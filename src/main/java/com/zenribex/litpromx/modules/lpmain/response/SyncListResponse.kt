/*
 * Decodes a sync list response whose "rows" array becomes results; toList converts each row object
 * with toSync.
 */
package com.zenribex.litpromx.modules.lpmain.response

import com.zenribex.litpromx.modules.lpmain.models.LPSyncTableRow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject

@Serializable
class SyncListResponse(
    @SerialName("rows") var results: JsonArray,
    var lastEvaluatedTimestamp: String? = null,
    ) {
    fun toList(): List<LPSyncTableRow> {
        // Throws when any array element is not a JSON object.
        return results.map { it.jsonObject.toSync() }
    }
}
