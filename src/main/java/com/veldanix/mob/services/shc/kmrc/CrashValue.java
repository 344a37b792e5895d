/*
 * What the IMU's crash sensor reports: no crash, a slight accident (the rider may reject the
 * emergency call) or a severe one.
 */
package com.veldanix.mob.services.shc.kmrc;

public enum CrashValue {
    NONE,
    SLIGHT,
    SEVERE
}
