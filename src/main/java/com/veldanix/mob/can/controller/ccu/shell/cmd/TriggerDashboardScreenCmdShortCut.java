/*
 * Shell shortcut for one fixed SHC dashboard screen (no arguments).
 */
package com.veldanix.mob.can.controller.ccu.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.can.controller.ccu.ShcDashboardScreen;
import com.veldanix.mob.can.controller.ccu.ccustatus.CcuStatusSender;

/**
 * The screen is fixed when the shortcut is built, so one instance is needed per screen. Any
 * parameters given to the command are ignored.
 */
public class TriggerDashboardScreenCmdShortCut implements Node.CmdNodeListener {
    private final CcuStatusSender ccuStatusSender;
    private final ShcDashboardScreen screen;

    public TriggerDashboardScreenCmdShortCut(CcuStatusSender ccuStatusSender, ShcDashboardScreen screen) {
        this.ccuStatusSender = ccuStatusSender;
        this.screen = screen;
    }

    @Override
    public void execute(Node node, Command command) {
        // Makes the same sender call as TriggerDashboardScreenCmd but does no argument parsing.
        ccuStatusSender.setDashboardScreen(screen);
    }
}
