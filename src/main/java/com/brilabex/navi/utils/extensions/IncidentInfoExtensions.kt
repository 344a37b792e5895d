/*
 * Classifies a route incident as a speed camera when its location is valid and its category
 * exactly matches one of the listed category strings.
 */
package com.brilabex.navi.utils.extensions

import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo

val SPEEDCAM_INCIDENT_TYPES = setOf(
    "SYRadarFake",
    "SYRadarMobileAverageSpeed",
    "SYRadarMobileRedLight",
    "SYRadarMobileSpeed",
    "SYRadarSemiMobileSpeed",
    "SYRadarStaticAverageSpeed",
    "SYRadarStaticAverageSpeedEnd",
    "SYRadarStaticAverageSpeedMiddle",
    "SYRadarStaticSpeed",
    "SYRadarStaticRedLight",
    "SYRadarStaticRedLightSpeed"
)

fun IncidentInfo.isSpeedcam(): Boolean = incident.location.isValid &&
        incident.category in SPEEDCAM_INCIDENT_TYPES
