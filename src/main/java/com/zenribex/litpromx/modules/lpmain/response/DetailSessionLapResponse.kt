/*
 * Holds one lap's data as decoded from JSON and turns it into a Lap model. Heartbeat and corner
 * analysis stay raw JsonObjects until toLap reads the heartbeat fields by key and decodes the
 * corner analysis with the Json instance it is given.
 */
package com.zenribex.litpromx.modules.lpmain.response

import com.zenribex.litpromx.modules.lpmain.models.DetailSessionCornerAnalysis
import com.zenribex.litpromx.modules.lpmain.models.Lap
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Properties with defaults may be missing from the input; all others are required when decoding.
 */
@Serializable
class DetailSessionLapResponse(
    var startTime: Long,
    var lapNum: Int,
    var mpxFilePath: String,
    var gpxFilePath: String,
    var litFilePath: String,
    var duration: Float,
    var isPartialLap: Boolean,
    var distance: Float,
    var avgSpeed: Float,
    var maxSpeed: Float,
    var maxJumpDistance: Float,
    var minSpeed: Float,

    var heartbeatAnalysis: JsonObject,
    var isHidden: Boolean = false,

    val CCUDataAnalysis : JsonObject? = null,
    val normalizedCornerAnalysis: JsonObject,
    val totalAirtime: Float = 0f,
    val numJumps: Int = 0,
    val biggestAir: Float = 0f,

    ) {

    fun toLap(json: Json): Lap {
        // Throws if zoneData is absent or not an array, and the loop below needs at least seven
        // entries.
        val zoneData = heartbeatAnalysis["zoneData"]!!.jsonArray
        // Times of the first seven zones, in reverse order
        val zoneArray = FloatArray(7) {
            // Index 6 - it maps output slot 0 to zone 6 and slot 6 to zone 0; each entry needs a
            // numeric "time".
            zoneData[6 - it].jsonObject["time"]!!.jsonPrimitive.float
        }
        // Throws a SerializationException if the object does not match
        // DetailSessionCornerAnalysis.
        val cornerAnalysis = json.decodeFromJsonElement<DetailSessionCornerAnalysis>(normalizedCornerAnalysis)

        // Every heartbeat key read here must be present, or the !! throws; "duration" feeds both
        // heartbeatDuration and hrDuration, and CCUDataAnalysis passes through unparsed, possibly
        // null.
        return Lap(
            startTime = startTime,
            lapNum = lapNum,
            mpxFilePath = mpxFilePath,
            gpxFilePath = gpxFilePath,
            litFilePath = litFilePath,
            duration = duration,
            isPartialLap = isPartialLap,
            distance = distance,
            avgSpeed = avgSpeed,
            maxSpeed = maxSpeed,
            minSpeed = minSpeed,
            maxJumpDistance = maxJumpDistance,
            hrZoneDataArray = zoneArray,
            hrDataDuration = heartbeatAnalysis["duration"]!!.jsonPrimitive.float,
            hrDataNumSamples = heartbeatAnalysis["numSamples"]!!.jsonPrimitive.int,
            hrMin = heartbeatAnalysis["min"]!!.jsonPrimitive.int,
            hrAvg = heartbeatAnalysis["average"]!!.jsonPrimitive.float,
            hrPeak = heartbeatAnalysis["peak"]!!.jsonPrimitive.int,
            hrDuration = heartbeatAnalysis["duration"]!!.jsonPrimitive.float,
            isHidden = isHidden,
            totalAirtime = totalAirtime,
            numJumps = numJumps,
            biggestAir = biggestAir,
            normalizedCornerAnalysis = cornerAnalysis,
            ccuDataAnalysis = CCUDataAnalysis
        )
    }

}
