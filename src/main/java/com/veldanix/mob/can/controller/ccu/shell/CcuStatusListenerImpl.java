/*
 * The CCU status shell's listener: logs each CCU_Status change and the CCU sender coming and going.
 */
package com.veldanix.mob.can.controller.ccu.shell;

import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.mob.can.controller.ccu.ShcDashboardScreen;
import com.veldanix.mob.can.controller.ccu.ShcIndicatorSymbol;
import com.veldanix.mob.can.controller.ccu.ccustatus.CcuStatusListener;

/**
 * Only logs what it is told. The CCU_Status callbacks go to the normal log, and the loss of the
 * CAN sender goes to the error log.
 */
public class CcuStatusListenerImpl implements CcuStatusListener {
    private final KLogger logger;

    public CcuStatusListenerImpl(KLogger logger) {
        this.logger = logger;
    }

    @Override
    public void onStatus(boolean status) {
        // Turns the boolean into words, so the log reads "active" or "inactive" rather than true
        // or false.
        logger.log("CCU SHC status: " + (status ? "active" : "inactive"));
    }

    @Override
    public void onWarning(boolean warning) {
        logger.log("CCU SHC warning: " + (warning ? "on" : "off"));
    }

    @Override
    public void onIndicatorSymbol(ShcIndicatorSymbol symbol) {
        logger.log("CCU SHC indicator symbol: " + symbol);
    }

    @Override
    public void onDashboardScreen(ShcDashboardScreen screen) {
        logger.log("CCU SHC dashboard screen: " + screen);
    }

    @Override
    public void onCountDown(long countdown) {
        logger.log("CCU SHC countdown: " + countdown);
    }

    @Override
    public void onCanSenderAvailable(long canId) {
        // %X prints the CAN id in upper-case hex; for example, id 291 is logged as "CAN sender
        // 0x123 available".
        logger.log(String.format("CAN sender 0x%X available", canId));
    }

    @Override
    public void onCanSenderLost(long canId, long timeLastReceived) {
        // timeLastReceived is printed as the raw number it was given, without formatting it as a
        // date.
        logger.logErr(String.format("CAN sender 0x%X lost, last received %d", canId, timeLastReceived));
    }
}
