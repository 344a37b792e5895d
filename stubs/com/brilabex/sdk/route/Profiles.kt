/* Stand-in for the map engine's vehicle profiles a route request may carry (outside code). */
package com.brilabex.sdk.route

import android.os.Parcelable
import com.brilabex.sdk.position.GeoCoordinates
import kotlinx.parcelize.Parcelize

/** Electric vehicle: battery and consumption. */
@Parcelize
data class EVProfile(
    val batteryCapacity: Float = 0f,
    val batteryLevel: Float = 0f,
    val consumption: Float = 0f
) : Parcelable

/** Charging preferences of an electric vehicle. */
@Parcelize
data class EVPreferences(val minBatteryLevel: Float = 0f, val chargeTo: Float = 1f) : Parcelable

/** Driving and rest times of a truck driver. */
@Parcelize
data class AETRProfile(val drivingTimeMinutes: Int = 0, val restTimeMinutes: Int = 0) : Parcelable

/** A route that follows a given track: the track's points in order. */
@Parcelize
data class GuidedRouteProfile(val polyline: List<GeoCoordinates>) : Parcelable
