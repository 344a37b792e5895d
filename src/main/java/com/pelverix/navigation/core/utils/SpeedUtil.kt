/*
 * Provides arithmetic, comparison and unit conversion for Speed values. Comparison and addition
 * require equal units and throw IllegalArgumentException otherwise, so exceeds converts every
 * operand to metres per second first. Results carry the left operand's shield.
 */
package com.pelverix.navigation.core.utils

import com.pelverix.navigation.core.navi.Speed
import com.pelverix.navigation.core.navi.SpeedUnit

internal infix operator fun Speed.compareTo(other: Speed): Int {
    require(this.unit == other.unit)
    return this.speed.compareTo(other.speed)
}

// True if this speed is above otherSpeed plus the optional threshold
internal fun Speed?.exceeds(
    otherSpeed: Speed?,
    threshold: Speed? = null,
): Boolean {
    // A missing speed or a zero reference speed never counts as exceeding.
    if (otherSpeed == null || this == null || otherSpeed.speed == 0F) return false
    if (threshold != null) {
        // E.g. 60 km/h against 50 km/h with a 5 km/h threshold: 16.67 > 13.89 + 1.39 = 15.28, so
        // it exceeds.
        val exceedsThresholdSpeed = otherSpeed.toMetersPerSecond() + threshold.toMetersPerSecond()
        if (this.toMetersPerSecond() <= exceedsThresholdSpeed) return false
    } else {
        if (this.toMetersPerSecond() <= otherSpeed.toMetersPerSecond()) return false
    }
    return true
}

internal operator fun Speed.plus(other: Speed): Speed {
    require(this.unit == other.unit)
    return Speed(this.speed + other.speed, this.unit, this.shield)
}

fun Speed.toKilometersPerHour(): Speed =
    Speed(
        when (this.unit) {
            // The factors are rounded (1.609 km per mile, 2.237 mph per m/s), so chained
            // conversions can drift slightly from the exact value.
            SpeedUnit.METERS_PER_SECONDS -> this.speed * 3.600f
            SpeedUnit.KILOMETERS_PER_HOUR -> this.speed
            SpeedUnit.MILES_PER_HOUR -> this.speed * 1.609f
        },
        SpeedUnit.KILOMETERS_PER_HOUR,
        shield,
    )

internal fun Speed.toMetersPerSecond(): Speed =
    Speed(
        when (this.unit) {
            SpeedUnit.METERS_PER_SECONDS -> this.speed
            SpeedUnit.KILOMETERS_PER_HOUR -> this.speed / 3.6f
            SpeedUnit.MILES_PER_HOUR -> this.speed / 2.237f
        },
        SpeedUnit.METERS_PER_SECONDS,
        shield,
    )

internal fun Speed.toMilesPerHour(): Speed =
    Speed(
        when (this.unit) {
            SpeedUnit.METERS_PER_SECONDS -> this.speed * 2.237f
            SpeedUnit.KILOMETERS_PER_HOUR -> this.speed / 1.609f
            SpeedUnit.MILES_PER_HOUR -> this.speed
        },
        SpeedUnit.MILES_PER_HOUR,
        shield,
    )
