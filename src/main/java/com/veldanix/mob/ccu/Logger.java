/*
 * Where the CCU services write their log lines (CcuServices.setLogger).
 */
package com.veldanix.mob.ccu;

import org.jetbrains.annotations.NotNull;

public interface Logger {
    void log(@NotNull String message);
}
