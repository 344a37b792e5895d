/*
 * Turn-by-turn shell command: waits until every change made so far was handed to the connection.
 */
package com.veldanix.mob.services.tbt.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.services.tbt.impl.kmrc.TbtSenderKmrcImpl;

public class Wait4Transmitted implements Node.CmdNodeListener {
    private final TbtSenderKmrcImpl tbtSender;

    public Wait4Transmitted(TbtSenderKmrcImpl tbtSender) {
        this.tbtSender = tbtSender;
    }

    @Override
    public void execute(Node node, Command cmd) {
        if (cmd.parameters().size() != 0)
            throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
        tbtSender.wait4RequestsSubmitted();
    }
}
