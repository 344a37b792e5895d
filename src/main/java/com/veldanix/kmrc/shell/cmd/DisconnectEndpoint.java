/*
 * Shell command: disconnects a client or server endpoint.
 */
package com.veldanix.kmrc.shell.cmd;

import com.veldanix.kmrc.io.Connectable;
import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;

/**
 * Bound to one endpoint when the node is built, and takes no parameters.
 */
public class DisconnectEndpoint implements Node.CmdNodeListener {
    private final Connectable connectable;

    public DisconnectEndpoint(Connectable connectable) {
        this.connectable = connectable;
    }

    @Override
    public void execute(Node node, Command cmd) {
        // The IllegalArgumentException is a RuntimeException, which Kshell.execute catches and
        // prints through logErr, so the shell keeps running.
        if (cmd.parameters().size() != 0)
            throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
        connectable.disconnect();
    }
}
