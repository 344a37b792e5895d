/*
 * Told which SHC indicator symbol the dashboard shall show.
 */
package com.veldanix.mob.services.shc.kmrc;

import com.veldanix.mob.can.controller.ccu.ShcIndicatorSymbol;

import org.jetbrains.annotations.NotNull;

public interface CrashMonitorShcIndicatorListener {
    void setShcIndicator(@NotNull ShcIndicatorSymbol shcIndicatorSymbol);
}
