/*
 * Told the SHC activation state (on registering and on each change).
 */
package com.veldanix.mob.services.shc.kmrc;

import org.jetbrains.annotations.NotNull;

public interface CrashMonitorActivationListener {
    void onActivation(@NotNull ShcActivation shcActivation);
}
