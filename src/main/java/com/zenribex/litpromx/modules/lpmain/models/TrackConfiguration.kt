/*
 * Holds one track's saved configuration as a kotlinx serializable record, pairing the required
 * start and finish gate coordinate lists with optional auto-config, segment, bounding-rect, usage
 * and error data.
 */
package com.zenribex.litpromx.modules.lpmain.models

import java.util.TimeZone
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only trackName, startingLine and finishLine lack defaults, so decoding fails if any of them is
 * missing from the JSON. When tz is absent, it takes the device's default time zone id at the time
 * the object is built. The JsonElement fields accept any JSON shape unchanged.
 */
@Serializable
data class TrackConfiguration(
    var trackName: String,
    var parkName: String? = null,
    var hdTrackMap: String? = null,
    val engType: String? = null,
    var username: String? = null,
    val emailAddress: String? = null,
    val startTime: JsonElement? = null,
    val endTime: JsonElement? = null,
    val isCircuit: JsonElement? = null,
    val lapinatorConfig: LapinatorConfig? = null,
    val autoConfigVersion: String? = null,
    val autoFixerVer: String? = null,
    val autoConfig: List<LapConfig>? = null,
    val startingLine: List<TCGateCoord>,
    val finishLine: List<TCGateCoord>,
    val ghash: String? = null,
    val segments: List<TCSegment>? = null,
    val boundingRectLapIdx: Int? = null,
    val boundingRect: LapBoundingRect? = null,
    val boundingRectLapFileName: String? = null,
    val tz: String = TimeZone.getDefault().id,
    val lastUsed: JsonElement? = null,
    var lastEdited: JsonElement? = null,
    val lastUsedByLinkedAccount: JsonElement? = null,
    val lastUsedByLinkedAccountTS: JsonElement? = null,
    val lastUsedByUser: JsonElement? = null,
    val validCrossings: Array<Array<Int>>? = null,
    val fastestCompleteLap: Array<Int>? = null,
    val allLinkedUsersAtTracks: Array<String>? = null,
    var errorInfo: TCErrorInfo? = null,
    val nearestCity: String? = null,
    var avgdLapInfo: Map<String, JsonElement>? = null,
    var appOrigin: String? = null
)
