/*
 * Turns a GraphHopper routing response (JSON with "paths", each with its points, distance in
 * metres, time in milliseconds and turn instructions) into a Mapbox Directions API response (JSON
 * with "routes", polyline6 geometry, distance, duration in seconds and one leg of steps), so that
 * the Mapbox navigation can follow a route calculated elsewhere.
 */
package com.pelverix.navigation.mapbox.utils

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils

/**
 * The object keeps no state; convert can be called from any caller and builds a new JSON string
 * each time.
 */
object GraphhopperToMapboxConverter {

    /**
     * Accepts three forms: missing or JSON null gives no points, a string is an encoded polyline,
     * and anything else must be an object whose "coordinates" hold [longitude, latitude] arrays.
     */
    private fun points(path: JsonObject): List<Point> {
        val encoded = path.get("points")
        return when {
            encoded == null || encoded.isJsonNull -> emptyList()
            encoded.isJsonPrimitive -> {
                // The multiplier picks the polyline precision: 1e6 or more decodes with 6 digits,
                // anything less (and the default 1e5) with 5.
                val multiplier = path.get("points_encoded_multiplier")?.asDouble ?: 1e5
                PolylineUtils.decode(encoded.asString, if (multiplier >= 1e6) 6 else 5)
            }
            else -> encoded.asJsonObject.getAsJsonArray("coordinates").map {
                val pair = it.asJsonArray
                Point.fromLngLat(pair[0].asDouble, pair[1].asDouble)
            }
        }
    }

    /** GraphHopper sign values to Mapbox maneuver type and modifier. */
    private fun maneuver(sign: Int, isLast: Boolean, isFirst: Boolean): Pair<String, String?> =
        when {
            // The checks run in this order, so the first instruction is always depart and the last
            // always arrive whatever their sign; a single instruction becomes depart.
            isFirst -> "depart" to null
            isLast || sign == 4 -> "arrive" to null
            sign == -3 -> "turn" to "sharp left"
            sign == -2 -> "turn" to "left"
            sign == -1 -> "turn" to "slight left"
            sign == 1 -> "turn" to "slight right"
            sign == 2 -> "turn" to "right"
            sign == 3 -> "turn" to "sharp right"
            sign == 6 -> "roundabout" to null
            // Every sign not matched above, including 0, the value used when sign is missing,
            // falls through to continue straight.
            sign == -98 || sign == -8 || sign == 8 -> "turn" to "uturn"
            else -> "continue" to "straight"
        }

    /**
     * A response without "paths", or with an empty array, yields code NoRoute with empty routes
     * and waypoints; input that is not a JSON object makes parsing throw.
     */
    fun convert(graphhopperJson: String): String {
        val response = JsonParser.parseString(graphhopperJson).asJsonObject
        val routes = JsonArray()
        var waypoints = JsonArray()
        response.getAsJsonArray("paths")?.forEachIndexed { routeIndex, element ->
            val path = element.asJsonObject
            val points = points(path)
            val distance = path.get("distance")?.asDouble ?: 0.0
            // GraphHopper time is milliseconds and Mapbox duration is seconds, e.g. 90500 becomes
            // 90.5.
            val duration = (path.get("time")?.asDouble ?: 0.0) / 1000.0
            val steps = JsonArray()
            val instructions = path.getAsJsonArray("instructions") ?: JsonArray()
            instructions.forEachIndexed { index, instructionElement ->
                val instruction = instructionElement.asJsonObject
                val interval = instruction.getAsJsonArray("interval")
                val from = interval?.get(0)?.asInt ?: 0
                val to = interval?.get(1)?.asInt ?: from
                // The interval holds inclusive point indices, hence to + 1 as the exclusive end;
                // e.g. [3, 7] on ten points gives points 3 to 7, five points, and a missing
                // interval gives only point 0.
                val stepPoints = points.subList(from.coerceIn(0, points.size), (to + 1).coerceIn(0, points.size))
                    .ifEmpty { listOfNotNull(points.getOrNull(from)) }
                val text = instruction.get("text")?.asString.orEmpty()
                val (type, modifier) = maneuver(
                    instruction.get("sign")?.asInt ?: 0,
                    isLast = index == instructions.size() - 1,
                    isFirst = index == 0,
                )
                val location = stepPoints.firstOrNull()
                steps.add(JsonObject().apply {
                    addProperty("distance", instruction.get("distance")?.asDouble ?: 0.0)
                    addProperty("duration", (instruction.get("time")?.asDouble ?: 0.0) / 1000.0)
                    // An encoded line needs two points, so a single point is repeated; an empty
                    // list stays empty.
                    addProperty("geometry", PolylineUtils.encode(if (stepPoints.size >= 2) stepPoints else stepPoints + stepPoints, 6))
                    addProperty("name", instruction.get("street_name")?.asString.orEmpty())
                    add("maneuver", JsonObject().apply {
                        addProperty("type", type)
                        modifier?.let { addProperty("modifier", it) }
                        addProperty("instruction", text)
                        // The exit number is copied unchanged when present.
                        instruction.get("exit_number")?.let { add("exit", it) }
                        location?.let { add("location", JsonArray().apply { add(it.longitude()); add(it.latitude()) }) }
                    })
                    add("voiceInstructions", JsonArray().apply {
                        add(JsonObject().apply {
                            // The announcement's distance along the geometry equals the whole step
                            // distance, placing it at the start of the step.
                            addProperty("distanceAlongGeometry", instruction.get("distance")?.asDouble ?: 0.0)
                            addProperty("announcement", text)
                        })
                    })
                })
            }
            routes.add(JsonObject().apply {
                addProperty("distance", distance)
                addProperty("duration", duration)
                // Without a GraphHopper weight the duration in seconds stands in for it.
                addProperty("weight", path.get("weight")?.asDouble ?: duration)
                addProperty("geometry", PolylineUtils.encode(points, 6))
                add("legs", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("distance", distance)
                        addProperty("duration", duration)
                        addProperty("summary", path.get("description")?.toString().orEmpty())
                        add("steps", steps)
                    })
                })
            })
            // Waypoints come from the first path only: its first and last point, which are the
            // same point twice when the path has one point, and none when it has none.
            if (routeIndex == 0) {
                waypoints = JsonArray().apply {
                    listOfNotNull(points.firstOrNull(), points.lastOrNull()).forEach { point ->
                        add(JsonObject().apply {
                            addProperty("name", "")
                            add("location", JsonArray().apply { add(point.longitude()); add(point.latitude()) })
                        })
                    }
                }
            }
        }
        return JsonObject().apply {
            addProperty("code", if (routes.size() > 0) "Ok" else "NoRoute")
            add("routes", routes)
            add("waypoints", waypoints)
        }.toString()
    }
}
