package com.brilabex.navi.managers.location;

/**
 * Tells whether the device's GPS location provider is switched on.
 */
public interface GpsChecker {
    boolean isGpsEnabled();
}
