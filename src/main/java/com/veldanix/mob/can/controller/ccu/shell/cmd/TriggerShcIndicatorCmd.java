/*
 * Shell command "sym <symbol>": sets the SHC indicator symbol the sender transmits.
 */
package com.veldanix.mob.can.controller.ccu.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.can.controller.ccu.ShcIndicatorSymbol;
import com.veldanix.mob.can.controller.ccu.ccustatus.CcuStatusSender;
import com.veldanix.mob.cmd.CmdParser;

import org.kohsuke.args4j.Argument;

public class TriggerShcIndicatorCmd extends CmdParser implements Node.CmdNodeListener {
    /**
     * args4j maps the first positional argument to the ShcIndicatorSymbol constant with that name;
     * because the argument is required, leaving it out is a parse error.
     */
    @Argument(required = true)
    protected ShcIndicatorSymbol symbol;
    private final CcuStatusSender ccuStatusSender;

    public TriggerShcIndicatorCmd(CcuStatusSender ccuStatusSender) {
        this.ccuStatusSender = ccuStatusSender;
    }

    @Override
    public void execute(Node node, Command command) {
        // Parsing must come first, because it sets symbol for this call.
        parseArgs(command.parameters(), node);
        ccuStatusSender.setIndicatorSymbol(symbol);
    }
}
