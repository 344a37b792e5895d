/*
 * Holds one session's metadata decoded with kotlinx.serialization, keeping stats and
 * trackConfiguration as raw JSON that the methods read on demand. The heart-rate helpers read
 * seven-entry arrays under stats.heartbeatAnalysis, and the region helper gathers start, finish
 * and segment points into a min/max box. parseLaps turns each lap response into a Lap with a
 * caller-supplied Json. The methods share only the constructor fields, so any call order works,
 * but the heart-rate helpers throw when their keys or seven entries are missing.
 */
package com.zenribex.litpromx.modules.lpmain.response

import com.zenribex.litpromx.modules.lpmain.models.GeographicBounds
import com.zenribex.litpromx.modules.lpmain.models.Lap
import com.zenribex.litpromx.modules.lpmain.models.LatLonCoord

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.*

import timber.log.Timber

@Serializable
class DetailSessionMetadataResponse(
    var laps: ArrayList<DetailSessionLapResponse>?,
    var stats: JsonObject,
    var weather: Weather,
    var trackConfiguration: JsonObject,
    var deviceUDID: String,
    var name: String,
    var day: String,
    var numLaps: Int,
    var movingTime: Float,
    var startTime: Long,
    var endTime: Double,
    val metadataFile: String,
    val baseNormalizedCornerLapNum: Int,
    val boundingRect: JsonObject,
    val hasNotes: Int = 0,
    val hasNotesReadBy: JsonArray? = null
) {


    /**
     * Copies the "time" of zoneData entries 0 to 6 into the same indexes, so the result is always
     * seven floats. Filling from 6 down to 0 gives the same result as filling upward.
     */
    fun getHrZoneDataArray() : FloatArray {
        val heartbeatAnalysis = stats["heartbeatAnalysis"]!!.jsonObject

        val heartbeatArray = FloatArray(7)

        val zoneData = heartbeatAnalysis["zoneData"]!!.jsonArray

        // create array of the hearbeat zones
        for (i in 6 downTo 0) {
            heartbeatArray[i] = zoneData[i].jsonObject["time"]!!.jsonPrimitive.float
        }

        return heartbeatArray
    }

    fun getHrZoneIntervalsArray() : ArrayList<String> {
        val heartbeatAnalysis = stats["heartbeatAnalysis"]!!.jsonObject
        //
        // retrieve json array that has the zones intervals (140s, 130s..)
        //

        val heartbeatZones = IntArray(7)
        for (i in 0..6) {
            // The seven zone boundaries must be integer primitives, and the zones array needs at
            // least seven entries.
            heartbeatZones[i] = heartbeatAnalysis["zones"]!!.jsonArray[i].jsonPrimitive.int
        }

        // Hearbeat zones
        val hzArray = ArrayList<String>()

        // Six labels come from seven boundaries, highest pair first, and i stops at 1 so that i -
        // 1 stays in range. With zones [100,110,120,130,140,150,160] the labels run "160 - 150",
        // "150 - 140" and so on down to "110 - 100".
        for (i in 6 downTo 1) {
            hzArray.add("${heartbeatZones[i]} - ${heartbeatZones[i - 1]}")
        }

        // the BPM unit is only appended to the second element
        hzArray[1] += "BPM"

        return hzArray

    }


    // bounding box around the starting line, finish line and segment coordinates
    fun getTrackConfigRegion() : GeographicBounds? {

        // list of coordinates
        val lc = ArrayList<LatLonCoord>()


        // missing or malformed coordinate data is logged and the coordinates read so far are used
        try {
            // adding starting line coordinates
            lc.add(LatLonCoord(trackConfiguration["startingLine"]!!.jsonArray[0].jsonObject["latitude"]!!.jsonPrimitive.double,
                trackConfiguration["startingLine"]!!.jsonArray[0].jsonObject["longitude"]!!.jsonPrimitive.double))
            // Each line must have at least two points. A failure here leaves only the points
            // already added.
            lc.add(LatLonCoord(trackConfiguration["startingLine"]!!.jsonArray[1].jsonObject["latitude"]!!.jsonPrimitive.double,
                trackConfiguration["startingLine"]!!.jsonArray[1].jsonObject["longitude"]!!.jsonPrimitive.double))

            // adding finish line coordinates
            lc.add(LatLonCoord(trackConfiguration["finishLine"]!!.jsonArray[0].jsonObject["latitude"]!!.jsonPrimitive.double,
                trackConfiguration["finishLine"]!!.jsonArray[0].jsonObject["longitude"]!!.jsonPrimitive.double))
            lc.add(LatLonCoord(trackConfiguration["finishLine"]!!.jsonArray[1].jsonObject["latitude"]!!.jsonPrimitive.double,
                trackConfiguration["finishLine"]!!.jsonArray[1].jsonObject["longitude"]!!.jsonPrimitive.double))

            // adding segment coordinates
            if (trackConfiguration["segments"] != null) {
                // Each segment adds only its first two "coords" points, and a segment with fewer
                // than two throws into the catch.
                for ( cornerCoords in trackConfiguration["segments"]!!.jsonArray) {
                    lc.add(LatLonCoord(cornerCoords.jsonObject["coords"]!!.jsonArray[0].jsonObject["latitude"]!!.jsonPrimitive.double,
                        cornerCoords.jsonObject["coords"]!!.jsonArray[0].jsonObject["longitude"]!!.jsonPrimitive.double))
                    lc.add(LatLonCoord(cornerCoords.jsonObject["coords"]!!.jsonArray[1].jsonObject["latitude"]!!.jsonPrimitive.double,
                        cornerCoords.jsonObject["coords"]!!.jsonArray[1].jsonObject["longitude"]!!.jsonPrimitive.double))
                }
            }
        }
        catch (e: Exception)
        {
            // Execution carries on with the points read so far. For example, a broken finishLine
            // still yields a box from the two starting-line points.
            Timber.e(e, "getTrackConfigRegion: DSessionMetaDataResponse: ERROR getting json coordinate data from track config")
        }

        // find the max and min lat and lon

        if (lc.isNotEmpty()) {
            // note: initial min max, taken from the first coordinate
            val max = LatLonCoord(lc[0].lat, lc[0].lon)
            // Fresh objects are used so that widening the bounds does not alter lc[0].
            val min = LatLonCoord(lc[0].lat, lc[0].lon)

            for (coord in lc) {
                if (coord.lat > max.lat)
                    max.lat = coord.lat

                if (coord.lat < min.lat)
                    min.lat = coord.lat

                if (coord.lon > max.lon)
                    max.lon = coord.lon

                if (coord.lon < min.lon)
                    min.lon = coord.lon
            }

            // Arguments run max lat, max lon, min lat, min lon. For points (1,5) and (3,2) the
            // result is (3,5,1,2).
            return GeographicBounds(max.lat, max.lon, min.lat, min.lon)
        }

        // This happens only when not even the first starting-line point could be read.
        return null

    }

    /**
     * A null laps list gives an empty result, and lap order is kept.
     */
    fun parseLaps(json: Json): ArrayList<Lap> {
        val parsedLaps = ArrayList<Lap>()

        laps?.let { laps ->
            laps.forEach { lap ->
                parsedLaps.add(lap.toLap(json))

            }
        }
        return parsedLaps

    }

    override fun toString(): String {
        return "MainFeedListSearchResponse(laps=$laps)"
    }





}
