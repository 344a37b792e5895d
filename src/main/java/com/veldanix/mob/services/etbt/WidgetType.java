/*
 * The guidance widgets of the dashboard whose text or visibility a Navable sets.
 */
package com.veldanix.mob.services.etbt;

public enum WidgetType {
    TURN_ICON,
    TURN_DIST,
    TURN_DIST_UNIT,
    TURN_INFO,
    TURN_ROAD,
    ETA,
    DIST2TARGET,
    GPS_ICON
}
