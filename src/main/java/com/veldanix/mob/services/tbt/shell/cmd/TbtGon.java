/*
 * Turn-by-turn shell command: guidance started. An optional trace string goes with the call as its id.
 */
package com.veldanix.mob.services.tbt.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Kshell;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.services.tbt.TbtSender;

public class TbtGon implements Node.CmdNodeListener {
    private final TbtSender tbtSender;

    public TbtGon(TbtSender tbtSender) {
        this.tbtSender = tbtSender;
    }

    @Override
    public void execute(Node node, Command cmd) {
        if (cmd.parameters().isEmpty())
            tbtSender.onGuidanceStarted();
        else
            tbtSender.onGuidanceStarted(Kshell.join(cmd.parameters()));
    }
}
