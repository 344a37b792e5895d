// Stand-in for Mapbox Navigation's generated FlatBuffers enum ManeuverType (not served by a registry):
// the maneuver types of the Directions API, read from their stored byte.
package com.mapbox.directions.generated

enum class ManeuverType {
    Turn, NewName, Depart, Arrive, Merge, OnRamp, OffRamp, Fork, EndOfRoad, Continue,
    Roundabout, Rotary, RoundaboutTurn, Notification, ExitRoundabout, ExitRotary;

    companion object {
        fun fromByteOrThrow(b: Byte): ManeuverType =
            entries.getOrNull(b.toInt()) ?: throw IllegalArgumentException("No ManeuverType for byte $b")
    }
}
