/*
 * Turn-by-turn shell command: the GPS signal is lost. An optional trace string goes with the call as its id.
 */
package com.veldanix.mob.services.tbt.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Kshell;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.services.tbt.TbtSender;

public class TbtGpsLost implements Node.CmdNodeListener {
    private final TbtSender tbtSender;

    public TbtGpsLost(TbtSender tbtSender) {
        this.tbtSender = tbtSender;
    }

    @Override
    public void execute(Node node, Command cmd) {
        if (cmd.parameters().isEmpty())
            tbtSender.onGpsSignalLost();
        else
            tbtSender.onGpsSignalLost(Kshell.join(cmd.parameters()));
    }
}
