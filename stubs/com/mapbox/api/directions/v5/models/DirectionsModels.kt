/*
 * Stand-in for the Mapbox Directions API models (com.mapbox.api.directions.v5.models of the Mapbox
 * Java SDK v6+, shipped with the Navigation SDK; Maven Central serves only the older v5 API). Plain
 * data holders with the accessors the app reads; a directions response JSON (as the Directions API
 * or a converter writes it) is read with Gson into them.
 */
package com.mapbox.api.directions.v5.models

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializer
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import java.net.URL
import java.net.URLEncoder

/** A bearing filter for one coordinate of a route request: the angle and the allowed deviation. */
class Bearing private constructor(private val angle: Double, private val degrees: Double) {
    fun angle(): Double = angle
    fun degrees(): Double = degrees
    override fun toString() = "Bearing(angle=$angle, degrees=$degrees)"

    class Builder {
        private var angle = 0.0
        private var degrees = 0.0
        fun angle(angle: Double) = apply { this.angle = angle }
        fun degrees(degrees: Double) = apply { this.degrees = degrees }
        fun build() = Bearing(angle, degrees)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/** The options of one route request. */
class RouteOptions private constructor(private val values: Map<String, Any?>) {
    @Suppress("UNCHECKED_CAST")
    fun coordinatesList(): List<Point> = values["coordinates"] as? List<Point> ?: emptyList()
    @Suppress("UNCHECKED_CAST")
    fun waypointIndicesList(): List<Int>? = values["waypoint_indices"] as? List<Int>
    @Suppress("UNCHECKED_CAST")
    fun bearingsList(): List<Bearing?>? = values["bearings"] as? List<Bearing?>
    fun profile(): String = values["profile"] as? String ?: DIRECTIONS_DEFAULT_PROFILE
    fun language(): String? = values["language"] as? String
    fun voiceUnits(): String? = values["voice_units"] as? String
    fun alternatives(): Boolean? = values["alternatives"] as? Boolean
    fun exclude(): String? = values["exclude"] as? String
    fun departAt(): String? = values["depart_at"] as? String
    fun enableRefresh(): Boolean? = values["enable_refresh"] as? Boolean
    fun overview(): String? = values["overview"] as? String
    fun geometries(): String? = values["geometries"] as? String
    fun steps(): Boolean? = values["steps"] as? Boolean

    fun toBuilder(): Builder = Builder(values.toMutableMap())

    /** The request URL of these options against the Directions API. */
    fun toUrl(accessToken: String): URL {
        val coordinates = coordinatesList().joinToString(";") { "${it.longitude()},${it.latitude()}" }
        val query = values
            .filterKeys { it != "coordinates" && it != "profile" }
            .filterValues { it != null }
            .map { (key, value) ->
                val text = when (value) {
                    is List<*> -> value.joinToString(";") { item ->
                        when (item) {
                            is Bearing -> "${item.angle()},${item.degrees()}"
                            null -> ""
                            else -> item.toString()
                        }
                    }
                    else -> value.toString()
                }
                "$key=${URLEncoder.encode(text, "UTF-8")}"
            } + "access_token=${URLEncoder.encode(accessToken, "UTF-8")}"
        // Always targets api.mapbox.com under the mapbox user; the SDK's RouteOptions keeps
        // baseUrl and user settings that its toUrl uses, which this stub lacks.
        return URL("$DIRECTIONS_BASE_URL/directions/v5/mapbox/${profile()}/$coordinates?${query.joinToString("&")}")
    }

    override fun equals(other: Any?) = other is RouteOptions && other.values == values
    override fun hashCode() = values.hashCode()
    override fun toString() = "RouteOptions$values"

    class Builder internal constructor(private val values: MutableMap<String, Any?> = mutableMapOf()) {
        private fun set(key: String, value: Any?) = apply { values[key] = value }
        fun coordinatesList(coordinates: List<Point>) = set("coordinates", coordinates.toList())
        fun waypointIndicesList(indices: List<Int>?) = set("waypoint_indices", indices?.toList())
        fun bearingsList(bearings: List<Bearing?>?) = set("bearings", bearings?.toList())
        fun profile(profile: String) = set("profile", profile)
        fun language(language: String?) = set("language", language)
        fun voiceUnits(voiceUnits: String?) = set("voice_units", voiceUnits)
        fun alternatives(alternatives: Boolean?) = set("alternatives", alternatives)
        fun exclude(exclude: String?) = set("exclude", exclude)
        fun departAt(departAt: String?) = set("depart_at", departAt)
        fun enableRefresh(enableRefresh: Boolean?) = set("enable_refresh", enableRefresh)
        fun overview(overview: String?) = set("overview", overview)
        fun geometries(geometries: String?) = set("geometries", geometries)
        fun steps(steps: Boolean?) = set("steps", steps)
        fun bannerInstructions(bannerInstructions: Boolean?) = set("banner_instructions", bannerInstructions)
        fun voiceInstructions(voiceInstructions: Boolean?) = set("voice_instructions", voiceInstructions)
        fun roundaboutExits(roundaboutExits: Boolean?) = set("roundabout_exits", roundaboutExits)
        fun continueStraight(continueStraight: Boolean?) = set("continue_straight", continueStraight)
        fun annotationsList(annotations: List<String>?) = set("annotations", annotations?.toList())
        fun build(): RouteOptions = RouteOptions(values.toMap())
    }

    companion object {
        const val DIRECTIONS_BASE_URL = "https://api.mapbox.com"
        const val DIRECTIONS_DEFAULT_PROFILE = "driving"

        @JvmStatic
        fun builder() = Builder()
    }
}

class DirectionsWaypoint(
    private val name: String? = null,
    private val location: DoubleArray? = null,
    private val distance: Double? = null,
) {
    fun name(): String = name ?: ""
    fun location(): Point = Point.fromLngLat(location?.getOrNull(0) ?: 0.0, location?.getOrNull(1) ?: 0.0)
    fun distance(): Double? = distance
}

class StepManeuver(
    private val location: DoubleArray? = null,
    @SerializedName("bearing_before") private val bearingBefore: Double? = null,
    @SerializedName("bearing_after") private val bearingAfter: Double? = null,
    private val instruction: String? = null,
    private val type: String? = null,
    private val modifier: String? = null,
    private val exit: Int? = null,
) {
    fun location(): Point = Point.fromLngLat(location?.getOrNull(0) ?: 0.0, location?.getOrNull(1) ?: 0.0)
    fun bearingBefore(): Double? = bearingBefore
    fun bearingAfter(): Double? = bearingAfter
    fun instruction(): String? = instruction
    fun type(): String? = type
    fun modifier(): String? = modifier
    fun exit(): Int? = exit
}

class StepIntersection(
    private val location: DoubleArray? = null,
    private val classes: List<String>? = null,
) {
    fun location(): Point = Point.fromLngLat(location?.getOrNull(0) ?: 0.0, location?.getOrNull(1) ?: 0.0)
    fun classes(): List<String>? = classes
}

class VoiceInstructions(
    @SerializedName("distanceAlongGeometry") private val distanceAlongGeometry: Double? = null,
    private val announcement: String? = null,
    @SerializedName("ssmlAnnouncement") private val ssmlAnnouncement: String? = null,
) {
    fun distanceAlongGeometry(): Double? = distanceAlongGeometry
    fun announcement(): String? = announcement
    fun ssmlAnnouncement(): String? = ssmlAnnouncement

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    class Builder {
        private var distanceAlongGeometry: Double? = null
        private var announcement: String? = null
        private var ssmlAnnouncement: String? = null
        fun distanceAlongGeometry(value: Double?) = apply { distanceAlongGeometry = value }
        fun announcement(value: String?) = apply { announcement = value }
        fun ssmlAnnouncement(value: String?) = apply { ssmlAnnouncement = value }
        fun build() = VoiceInstructions(distanceAlongGeometry, announcement, ssmlAnnouncement)
    }
}

class LegStep(
    private val distance: Double = 0.0,
    private val duration: Double = 0.0,
    private val geometry: String? = null,
    private val name: String? = null,
    private val maneuver: StepManeuver = StepManeuver(),
    @SerializedName("voiceInstructions") private val voiceInstructions: List<VoiceInstructions>? = null,
    private val intersections: List<StepIntersection>? = null,
) {
    fun distance(): Double = distance
    fun duration(): Double = duration
    fun geometry(): String? = geometry
    fun name(): String? = name
    fun maneuver(): StepManeuver = maneuver
    fun voiceInstructions(): List<VoiceInstructions>? = voiceInstructions
    fun intersections(): List<StepIntersection>? = intersections
}

class RouteLeg(
    private val distance: Double? = null,
    private val duration: Double? = null,
    private val summary: String? = null,
    private val steps: List<LegStep>? = null,
) {
    fun distance(): Double? = distance
    fun duration(): Double? = duration
    fun summary(): String? = summary
    fun steps(): List<LegStep>? = steps
}

class DirectionsRoute(
    private val distance: Double? = null,
    private val duration: Double? = null,
    private val geometry: String? = null,
    private val weight: Double? = null,
    private val legs: List<RouteLeg>? = null,
    @Transient private val routeOptions: RouteOptions? = null,
    @Transient private val routeIndex: String? = null,
) {
    fun distance(): Double = distance ?: 0.0
    fun duration(): Double = duration ?: 0.0
    fun geometry(): String? = geometry
    fun weight(): Double? = weight
    fun legs(): List<RouteLeg>? = legs
    fun routeOptions(): RouteOptions? = routeOptions
    fun routeIndex(): String? = routeIndex

    /**
     * Gson skips the transient routeOptions and routeIndex, so this JSON leaves them out and
     * fromJson gives a route where both are null; the SDK's DirectionsRoute writes both into its
     * JSON and reads them back.
     */
    fun toJson(): String = gson.toJson(this)

    internal fun with(routeOptions: RouteOptions?, routeIndex: String) =
        DirectionsRoute(distance, duration, geometry, weight, legs, routeOptions, routeIndex)

    companion object {
        @JvmStatic
        fun fromJson(json: String): DirectionsRoute = gson.fromJson(json, DirectionsRoute::class.java)
    }
}

class DirectionsResponse(
    private val code: String? = null,
    private val routes: List<DirectionsRoute>? = null,
    private val waypoints: List<DirectionsWaypoint>? = null,
    private val uuid: String? = null,
) {
    fun code(): String? = code
    fun routes(): List<DirectionsRoute> = routes ?: emptyList()
    fun waypoints(): List<DirectionsWaypoint>? = waypoints
    fun uuid(): String? = uuid

    fun toJson(): String = gson.toJson(this)

    companion object {
        /** Reads a response; each route keeps the options it was requested with and its index. */
        @JvmStatic
        fun fromJson(json: String, routeOptions: RouteOptions? = null): DirectionsResponse {
            val response = gson.fromJson(json, DirectionsResponse::class.java)
            return DirectionsResponse(
                response.code,
                response.routes().mapIndexed { index, route -> route.with(routeOptions, index.toString()) },
                response.waypoints,
                response.uuid,
            )
        }
    }
}

private val gson: Gson = GsonBuilder()
    .registerTypeAdapter(DoubleArray::class.java, JsonDeserializer { json, _, _ ->
        (json as JsonArray).map { it.asDouble }.toDoubleArray()
    })
    .create()
