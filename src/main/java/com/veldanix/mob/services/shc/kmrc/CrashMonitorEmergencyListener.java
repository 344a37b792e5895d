/*
 * Told of an emergency the crash monitor raised (the crash value).
 */
package com.veldanix.mob.services.shc.kmrc;

import org.jetbrains.annotations.NotNull;

public interface CrashMonitorEmergencyListener {
    void onEmergency(@NotNull CrashValue value);
}
