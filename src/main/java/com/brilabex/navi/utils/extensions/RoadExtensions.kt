/*
 * Checks a Road's attribute set for toll, highway, ferry and special-area flags.
 */
package com.brilabex.navi.utils.extensions

import com.brilabex.sdk.position.Road

fun Road.leadsOnTollRoad() = attributes.contains(Road.RoadAttribute.RoadAttributeTollRoad)
/**
 * Unpaved is inferred from the absence of the paved flag, so a road with no paved attribute counts
 * as unpaved.
 */
fun Road.leadsOnUnpavedRoad() = !attributes.contains(Road.RoadAttribute.RoadAttributePaved)
fun Road.leadsOnSpecialArea() = attributes.contains(Road.RoadAttribute.RoadAttributeSpecialArea)
fun Road.leadsOnHighway() = attributes.contains(Road.RoadAttribute.RoadAttributeHighway)
fun Road.leadsOnBoatFerry() = attributes.contains(Road.RoadAttribute.RoadAttributeFerry)
