/*
 * Told the crash monitor's log messages.
 */
package com.veldanix.mob.services.shc.kmrc;

import org.jetbrains.annotations.NotNull;

public interface CrashMonitorMsgListener {
    void onMsg(@NotNull String msg);
}
