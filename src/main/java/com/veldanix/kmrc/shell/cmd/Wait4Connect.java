/*
 * Shell command: blocks until the endpoint is connected.
 */
package com.veldanix.kmrc.shell.cmd;

import com.veldanix.kmrc.io.Connectable;
import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;

/**
 * Takes no parameters and blocks until the endpoint's wait4Connected returns.
 */
public class Wait4Connect implements Node.CmdNodeListener {
    private final Connectable connectable;

    public Wait4Connect(Connectable connectable) {
        this.connectable = connectable;
    }

    @Override
    public void execute(Node node, Command cmd) {
        if (cmd.parameters().size() != 0)
            throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
        // Kshell runs listeners on its input loop, so no further line is read until this returns;
        // scripts can use it to wait for a link.
        connectable.wait4Connected();
    }
}
