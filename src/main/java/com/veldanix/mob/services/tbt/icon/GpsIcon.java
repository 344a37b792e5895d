/*
 * GPS icon of the (legacy) TBT dashboard.
 */
package com.veldanix.mob.services.tbt.icon;

public enum GpsIcon {
    GPS, UNKNOWN
}
