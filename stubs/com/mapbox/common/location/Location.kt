/*
 * Stand-in for the Mapbox common location types (com.mapbox.common.location of
 * com.mapbox.common:common, a vendor-only artifact): a location fix and the provider interfaces.
 */
package com.mapbox.common.location

class Location private constructor(
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long,
    val altitude: Double?,
    val bearing: Double?,
    val speed: Double?,
    val horizontalAccuracy: Double?,
) {
    override fun toString() = "Location(lat=$latitude, lon=$longitude, t=$timestamp)"

    class Builder {
        private var latitude = 0.0
        private var longitude = 0.0
        private var timestamp = 0L
        private var altitude: Double? = null
        private var bearing: Double? = null
        private var speed: Double? = null
        private var horizontalAccuracy: Double? = null
        fun latitude(value: Double) = apply { latitude = value }
        fun longitude(value: Double) = apply { longitude = value }
        fun timestamp(value: Long) = apply { timestamp = value }
        fun altitude(value: Double?) = apply { altitude = value }
        fun bearing(value: Double?) = apply { bearing = value }
        fun speed(value: Double?) = apply { speed = value }
        fun horizontalAccuracy(value: Double?) = apply { horizontalAccuracy = value }
        fun build() = Location(latitude, longitude, timestamp, altitude, bearing, speed, horizontalAccuracy)
    }
}

fun interface LocationObserver {
    fun onLocationUpdateReceived(locations: List<Location>)
}

/** A source of location fixes that observers subscribe to. */
interface LocationProvider {
    fun addLocationObserver(observer: LocationObserver)
    fun removeLocationObserver(observer: LocationObserver)
    fun getLastLocation(callback: (Location?) -> Unit)
}

/** A location provider backed by the device. */
interface DeviceLocationProvider : LocationProvider
