/*
 * Shell command: sets the transport protocol the shell's connect and accept commands use.
 */
package com.veldanix.kmrc.shell.cmd;

import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;

/**
 * Each instance is tied to one protocol at construction, so a shell has one such node per
 * protocol.
 */
public class SetTransportProtocol implements Node.CmdNodeListener {
    private final TransportInfo transportInfo;
    private final KTransportProtocol protocol;

    public SetTransportProtocol(TransportInfo transportInfo, KTransportProtocol protocol) {
        this.transportInfo = transportInfo;
        this.protocol = protocol;
    }

    @Override
    public void execute(Node node, Command cmd) {
        // Any parameter is refused, because the protocol comes from the node itself.
        if (cmd.parameters().size() != 0)
            throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
        // Changes the shared TransportInfo, which the shell's later connect and accept commands
        // read.
        transportInfo.setTransportType(protocol);
    }
}
