/* Stand-in for the map engine's position value types (outside code). */
package com.brilabex.sdk.position

enum class MapMatchingError { NoMap, NoMatch, InvalidInput, Unknown }

enum class TunnelPositionMode { Disabled, Enabled }

data class MatchedRoad(val roadId: RoadId, val geometry: List<GeoCoordinates>)

/** A course fix: heading in degrees and its accuracy. */
data class GeoCourse(val course: Double, val accuracy: Double)

/** Road category. */
enum class RoadType { Motorway, Primary, Secondary, Tertiary, Residential, Service, Unpaved, Ferry, Unknown }
