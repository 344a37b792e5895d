/*
 * Runs the CCU services' work (CcuServices.setServiceExecutor); the default runs it at once on
 * the calling thread.
 */
package com.veldanix.mob.ccu;

import org.jetbrains.annotations.NotNull;

public interface CcuServiceExecutor {
    void execute(@NotNull Runnable runnable);
}
