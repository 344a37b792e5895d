/*
 * Stand-in for the Mapbox Navigation SDK's internal maneuver key
 * (com.mapbox.navigation.base.internal.maneuver, vendor-only): a maneuver type and modifier held
 * together, compared as a pair (the key of the app's maneuver-to-turn-icon table).
 */
package com.mapbox.navigation.base.internal.maneuver

data class ManeuverTypeModifierPair(val type: String?, val modifier: String?)
