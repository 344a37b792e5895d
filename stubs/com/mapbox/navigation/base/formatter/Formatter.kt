/*
 * Stand-in for the Mapbox Navigation SDK distance formatting options
 * (com.mapbox.navigation.base.formatter, vendor-only).
 */
package com.mapbox.navigation.base.formatter

import android.content.Context

enum class UnitType(val value: String) { METRIC("metric"), IMPERIAL("imperial") }

class DistanceFormatterOptions private constructor(
    val applicationContext: Context,
    val unitType: UnitType,
    val roundingIncrement: Int,
) {
    class Builder(private val applicationContext: Context) {
        private var unitType = UnitType.METRIC
        private var roundingIncrement = 50
        fun unitType(value: UnitType) = apply { unitType = value }
        fun roundingIncrement(value: Int) = apply { roundingIncrement = value }
        fun build() = DistanceFormatterOptions(applicationContext, unitType, roundingIncrement)
    }
}
