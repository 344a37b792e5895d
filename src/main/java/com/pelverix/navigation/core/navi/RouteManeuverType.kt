/*
 * The kind of a route maneuver, as the routing backends name the step types (depart, turn,
 * roundabout, arrive, ...).
 */
package com.pelverix.navigation.core.navi

enum class RouteManeuverType {
    DEPART,
    TURN,
    ARRIVE,
    OFF_RAMP,
    ROUNDABOUT,
    ON_RAMP,
    EXIT_ROUNDABOUT,
    END_OF_ROAD,
    ROTARY,
    CONTINUE,
    ROUNDABOUT_TURN,
    FORK,
    NEW_NAME,
    MERGE,
    NOTIFICATION,
    EXIT_ROTARY,
}
