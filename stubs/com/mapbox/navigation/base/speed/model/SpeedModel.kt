/*
 * Stand-in for the Mapbox Navigation SDK speed limit model (com.mapbox.navigation.base.speed.model,
 * vendor-only).
 */
package com.mapbox.navigation.base.speed.model

enum class SpeedUnit { MILES_PER_HOUR, KILOMETERS_PER_HOUR, METERS_PER_SECOND }

enum class SpeedLimitSign { MUTCD, VIENNA }

class SpeedLimitInfo(val speed: Int?, val unit: SpeedUnit, val sign: SpeedLimitSign)
