/*
 * The kinds of route plans the app offers the dashboard.
 */
package com.veldanix.mob.services.etbt;

public enum RoutePlanType {
    FAVORITE, LAST_DESTINATION
}
