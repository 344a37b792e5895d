/*
 * Shell command "c <seconds>": sets the SHC prewarning countdown the sender transmits.
 */
package com.veldanix.mob.can.controller.ccu.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.can.controller.ccu.ccustatus.CcuStatusSender;
import com.veldanix.mob.cmd.CmdParser;

import org.kohsuke.args4j.Argument;

public class TriggerShcCountdownCmd extends CmdParser implements Node.CmdNodeListener {
    /**
     * args4j parses the first positional argument as an int. A missing or non-numeric argument is
     * a parse error.
     */
    @Argument(required = true)
    protected int seconds;
    private final CcuStatusSender ccuStatusSender;

    public TriggerShcCountdownCmd(CcuStatusSender ccuStatusSender) {
        this.ccuStatusSender = ccuStatusSender;
    }

    @Override
    public void execute(Node node, Command command) {
        parseArgs(command.parameters(), node);
        // The value is passed on exactly as typed; this command does no range check.
        ccuStatusSender.setCountdown(seconds);
    }
}
