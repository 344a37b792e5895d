/*
 * Shell command "connect [<ccuIdentifier>]": connects a service client to the CCU named (for
 * example tcp:127.0.0.1), or to the last one the shell's settings hold. The CCU connected to is
 * kept in the settings.
 */
package com.veldanix.mob.cmd;

import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.Connectable;
import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.CcuIdentifier;
import com.veldanix.mob.kshrc.KshRc;

import java.io.IOException;

public class EstablishEndpoint implements Node.CmdNodeListener {
    private final Connectable connectable;
    private final TransportMap transportMap;
    private final KshRc kshRc;

    public EstablishEndpoint(Connectable connectable, TransportMap transportMap, KshRc kshRc) {
        this.connectable = connectable;
        this.transportMap = transportMap;
        this.kshRc = kshRc;
    }

    @Override
    public void execute(Node node, Command cmd) {
        if (cmd.parameters().size() > 1)
            throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
        String name = cmd.parameters().size() == 1 ? cmd.parameters().get(0) : kshRc.getCcuIdentifier();
        CcuIdentifier ccuIdentifier = new CcuIdentifier(name);
        try {
            connectable.establish(ccuIdentifier.getKTransportProtocol(), transportMap, ccuIdentifier.getAddress());
        } catch (IOException e) {
            throw new RuntimeException("Error establish client: " + e.getMessage());
        }
        kshRc.setCcuIdentifier(ccuIdentifier.toString());
    }
}
