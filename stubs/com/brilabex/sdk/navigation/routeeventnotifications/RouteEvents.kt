/* Stand-in for the map engine's route event notification values (outside code). */
package com.brilabex.sdk.navigation.routeeventnotifications

import android.os.Parcelable
import com.brilabex.sdk.incidents.Incident
import com.brilabex.sdk.places.PlaceLink
import com.brilabex.sdk.position.GeoCoordinates
import kotlinx.parcelize.Parcelize

/** A place along the route and its distance from the route's start (metres). */
@Parcelize
data class PlaceInfo(val placeInfo: PlaceLink, val distance: Int) : Parcelable

/** An incident ahead and its distance (metres). */
@Parcelize
data class IncidentInfo(val incident: Incident, val distance: Int, val recommendedSpeed: Int = 0) : Parcelable

/** The lanes at the next junction; simpleLanesInfo is null when the junction has no lane data. */
data class LaneInfo(val isActive: Boolean, val simpleLanesInfo: SimpleLanesInfo?) {
    data class SimpleLanesInfo(val lanes: List<Lane>)

    /** One lane: its arrows, each a direction code (0 straight .. 9 right u-turn). */
    data class Lane(val arrows: List<Arrow>) {
        data class Arrow(@Direction val direction: Int, val isHighlighted: Boolean)

        @Retention(AnnotationRetention.SOURCE)
        annotation class Direction
    }
}

/** The speed limit in force. */
data class SpeedLimitInfo(
    val speedLimit: Int,
    val nextSpeedLimit: Int,
    val distanceToNextSpeedChange: Int,
    val isInCity: Boolean,
    val countrySignage: Int,
    val speedUnits: SpeedUnits,
    /** The vehicle's speed in km/h when the limit was reported. */
    val speedKmh: Float = 0f
) {
    enum class SpeedUnits { Kilometers, Miles }

    fun getSpeedLimitValue(): Int = speedLimit

    /** The limit in the given units (converted when the country signs the other unit). */
    fun getSpeedLimit(units: SpeedUnits): Int = when {
        units == speedUnits -> speedLimit
        units == SpeedUnits.Kilometers -> Math.round(speedLimit * 1.609344).toInt()
        else -> Math.round(speedLimit / 1.609344).toInt()
    }

    fun getCurrentSpeed(): Float = speedKmh
}

/** A signpost ahead; isOnRoute when it signs the route's own way, backgroundColor 0 when it has none. */
data class SignpostInfo(
    val distance: Int,
    val signElements: List<SignElement>,
    val junctionInfo: SignpostJunctionInfo,
    val isOnRoute: Boolean = true,
    val backgroundColor: Int = 0
) {
    data class SignElement(val text: String, val elementType: Int)
}

/** The junction view of a signpost: lane counts, turn type (1 exit), turn direction (1 left), area (1 city). */
data class SignpostJunctionInfo(
    val areaType: Int,
    val turnType: Int,
    val turnDirection: Int,
    val fromLanesCount: Int,
    val toLeftLanesCount: Int,
    val toRightLanesCount: Int,
    val isMirroring: Boolean
)

data class RailwayCrossingInfo(val position: GeoCoordinates, val distance: Int)

/** A sharp curve ahead: direction 1 right, else left. */
data class SharpCurveInfo(val position: GeoCoordinates?, val direction: Int, val angle: Double, val speed: Double, val distance: Int)

data class TrafficSignInfo(val signType: Int, val distance: Int, val position: GeoCoordinates)

data class TruckAidInfo(val distance: Int, val restrictions: List<Int>)

data class VehicleAidInfo(val distance: Int, val restrictions: List<Int>)

data class VehicleZoneInfo(val distance: Int, val zoneType: Int, val isInside: Boolean)
