/*
 * Shell command "screen <screen>": puts the named SHC dashboard screen into the CCU_Status the
 * sender transmits.
 */
package com.veldanix.mob.can.controller.ccu.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.can.controller.ccu.ShcDashboardScreen;
import com.veldanix.mob.can.controller.ccu.ccustatus.CcuStatusSender;
import com.veldanix.mob.cmd.CmdParser;

import org.kohsuke.args4j.Argument;

public class TriggerDashboardScreenCmd extends CmdParser implements Node.CmdNodeListener {
    /**
     * args4j fills this from the first positional argument by turning the text into the enum
     * constant of that name; required makes a missing argument a parse error.
     */
    @Argument(required = true)
    protected ShcDashboardScreen screen;
    private final CcuStatusSender ccuStatusSender;

    public TriggerDashboardScreenCmd(CcuStatusSender ccuStatusSender) {
        this.ccuStatusSender = ccuStatusSender;
    }

    @Override
    public void execute(Node node, Command command) {
        // Must run before the field is read, because parsing is what sets screen for this call.
        parseArgs(command.parameters(), node);
        ccuStatusSender.setDashboardScreen(screen);
    }
}
