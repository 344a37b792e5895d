/*
 * Holds the parameters for computing one route: routing options, an optional start and
 * destination, an ordered list of via points, and at most one of the EV, AETR or guided-route
 * profiles when built through the secondary constructors. Callers build it in place, since start
 * and destination are reassigned by the setters and via points are added to or removed from the
 * same mutable list. Because it is Parcelable, all of this state can be passed between Android
 * components. A request can also be rebuilt from JSON by native code, which reports back through a
 * listener.
 */
package com.brilabex.sdk.route

import android.os.Parcelable

import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.listeners.RouteRequestDeserializedListener
import com.brilabex.sdk.utils.GenericListenerWrapperWithErrorHandling

import java.util.concurrent.Executor

import kotlinx.parcelize.Parcelize

/**
 * The Route Request defines the routing parameters of a route.
 */
@Parcelize
class RouteRequest @JvmOverloads constructor(
    var routingOptions: RoutingOptions,
    var start: Waypoint? = null,
    var destination: Waypoint? = null,
    val viaPoints: MutableList<Waypoint> = mutableListOf(),
    val evProfile: EVProfile? = null,
    val evPreferences: EVPreferences? = null,
    val aetrProfile: AETRProfile? = null,
    val guidedRouteProfile: GuidedRouteProfile? = null,
) : Parcelable {

    /**
     * Builds an EV request with default routing options and no start, destination or via points.
     * Because of JvmOverloads, Java callers also get a one-argument form that leaves evPreferences
     * null.
     */
    @JvmOverloads
    constructor(evProfile: EVProfile, evPreferences: EVPreferences? = null) : this(
        routingOptions = RoutingOptions(),
        evProfile = evProfile,
        evPreferences = evPreferences,
        aetrProfile = null,
        guidedRouteProfile = null,
    )

    /**
     * Same defaults as the EV form, but only aetrProfile is set, so the EV and guided-route fields
     * stay null.
     */
    constructor(aetrProfile: AETRProfile) : this(
        routingOptions = RoutingOptions(),
        evProfile = null,
        evPreferences = null,
        aetrProfile = aetrProfile,
        guidedRouteProfile = null,
    )

    /**
     * Same defaults again, with only guidedRouteProfile set.
     */
    constructor(guidedRouteProfile: GuidedRouteProfile) : this(
        routingOptions = RoutingOptions(),
        evProfile = null,
        evPreferences = null,
        aetrProfile = null,
        guidedRouteProfile = guidedRouteProfile,
    )

    /**
     * Delegates to the primary constructor, so every optional field takes its default: null
     * waypoints and profiles and an empty via-point list.
     */
    constructor() : this(RoutingOptions())

    companion object {
        // Wraps the listener's onSuccess and onError in one
        // GenericListenerWrapperWithErrorHandling, together with the optional executor. It then
        // hands the JSON to the native parser, so the result arrives only through the listener,
        // never as a return value.
        @Suppress("unused")
        @JvmStatic
        @JvmOverloads
        public fun createRouteRequestFromJSONString(
            json: String,
            listener: RouteRequestDeserializedListener,
            executor: Executor? = null
        ) = CreateRouteRequestFromJSONString(
            json,
            GenericListenerWrapperWithErrorHandling(
                { listener.onSuccess(it) },
                { listener.onError(it) },
                executor
            )
        )

        // Declared external, so its body is native code reached through JNI, and it is private so
        // callers must go through the wrapper above.
        private external fun CreateRouteRequestFromJSONString(
            json: String,
            listener: GenericListenerWrapperWithErrorHandling<RouteRequest, RouteDeserializerError>
        )
    }

    /**
     * Sets a route start point.
     *
     * @param[geoCoordinates] Start coordinates. Note that the coordinates are automatically mapped to the nearest navigable point in the map.
     * @param[customName] Custom name associated with the start point.
     */
    @JvmOverloads
    fun setStart(geoCoordinates: GeoCoordinates, customName: String? = null) {
        // Replaces any earlier start; the second Waypoint argument is 0 here, compared with 1 for
        // the destination and 2 for via points.
        start = Waypoint(geoCoordinates, 0, customName)
    }

    /**
     * Sets a route destination point.
     *
     * @param[geoCoordinates] Defines the destination coordinates. Note that the coordinates are automatically mapped to the nearest navigable point in the map.
     * @param[customName] Custom name associated with the destination point.
     */
    @JvmOverloads
    fun setDestination(geoCoordinates: GeoCoordinates, customName: String? = null) {
        destination = Waypoint(geoCoordinates, 1, customName)
    }

    /**
     * Adds a via point to the route.
     *
     * @param[geoCoordinates] Via-point coordinates. Note that the coordinates are automatically mapped to the nearest navigable point in the map.
     * @param[customName] Custom name associated with the via point.
     * @param[index] Index which will be used to insert the via point to the list of route's via points. If not specified, the via point is appended.
     */
    @JvmOverloads
    fun addViaPoint(geoCoordinates: GeoCoordinates, customName: String? = null, index: Int = -1) {
        // Any negative index, including the default -1, appends. An index above the list size
        // throws IndexOutOfBoundsException, and index 0 on the list [A, B] yields [new, A, B].
        if (index >= 0) {
            viaPoints.add(index, Waypoint(geoCoordinates, 2, customName))
        } else {
            viaPoints.add(Waypoint(geoCoordinates, 2, customName))
        }
    }

    /**
     * Adds a via point defined by route waypoint object to the route.
     *
     * @param[viaPoint] Route waypoint object representing the via point.
     * @param[index] Index which will be used to insert the via point to the list of route's via points. If not specified, the via point is appended.
     */
    @JvmOverloads
    fun addViaPoint(viaPoint: Waypoint, index: Int = -1) {
        // Same index rule as the coordinate overload, but the caller's Waypoint is stored as
        // given.
        if (index >= 0) {
            viaPoints.add(index, viaPoint)
        } else {
            viaPoints.add(viaPoint)
        }
    }

    /**
     * Removes all via points of the route.
     */
    fun removeAllViaPoints() = viaPoints.clear()

    /**
     * Removes a via point, specified by its index, from the route.
     *
     * @param[index] Index of the via point to remove.
     */
    fun removeViaPointAtIndex(index: Int) {
        // Throws IndexOutOfBoundsException for an index outside the list. Removing index 0 from
        // [A, B, C] leaves [B, C], so later indices shift down by one.
        viaPoints.removeAt(index)
    }

    override fun toString(): String {
        // Prints start, destination and via points by their navigablePosition only, not the whole
        // Waypoint.
        return "routingOptions=${routingOptions}" +
                "start=${start?.navigablePosition}" +
                "destination=${destination?.navigablePosition}" +
                viaPoints.joinToString(",", "viaPoints=[", "]") { it.navigablePosition.toString() } +
                "evProfile=${evProfile}" +
                "evPreferences=${evPreferences}" +
                "aetrProfile=${aetrProfile}" +
                "guidedRouteProfile=${guidedRouteProfile}"
    }
}
