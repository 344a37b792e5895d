/*
 * Shell command: without a parameter shows whether the endpoint reconnects after a lost
 * connection; "true" or "false" sets it.
 */
package com.veldanix.kmrc.shell.cmd;

import com.veldanix.kmrc.io.Connectable;
import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.kmrc.shell.Node;

/**
 * Reads, or sets then reads, the reconnect flag of one endpoint, and reports it through the shell
 * logger.
 */
public class GetSetReconnectMode implements Node.CmdNodeListener {
    private final Connectable connectable;
    private final KLogger kLogger;

    public GetSetReconnectMode(Connectable connectable, KLogger kLogger) {
        this.connectable = connectable;
        this.kLogger = kLogger;
    }

    @Override
    public void execute(Node node, Command cmd) {
        // More than one parameter is rejected before anything changes.
        if (cmd.parameters().size() > 1)
            throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
        if (cmd.parameters().size() == 1) {
            String value = cmd.parameters().get(0);
            // Only the exact lowercase words are accepted. For example, TRUE is refused here even
            // though Boolean.parseBoolean would read it as true.
            if (!value.equals("true") && !value.equals("false"))
                throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
            connectable.setShallReconnect(Boolean.parseBoolean(value));
        }
        // Runs in both cases, and prints the flag as read back from the endpoint after any change.
        kLogger.log("reconnect: " + connectable.isShallReconnect());
    }
}
