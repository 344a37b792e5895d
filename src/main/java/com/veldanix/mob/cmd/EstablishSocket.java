/*
 * Shell command "connect [<address>]" / "accept [<listen address>]": connects a client endpoint to
 * the address (default: the CCU of the shell's settings), or lets a server endpoint accept on the
 * address (default: any local address), over TCP on the port of the shell's transport service.
 */
package com.veldanix.mob.cmd;

import com.veldanix.kmrc.io.Connectable;
import com.veldanix.kmrc.io.Server;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.CcuIdentifier;
import com.veldanix.mob.kshrc.KshRc;

import java.io.IOException;

public class EstablishSocket implements Node.CmdNodeListener {
    private final Connectable connectable;
    private final TransportMapGetterSetter transportService;
    private final KshRc kshRc;

    public EstablishSocket(Connectable connectable, TransportMapGetterSetter transportService, KshRc kshRc) {
        this.connectable = connectable;
        this.transportService = transportService;
        this.kshRc = kshRc;
    }

    @Override
    public void execute(Node node, Command cmd) {
        if (cmd.parameters().size() > 1)
            throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
        String address;
        if (cmd.parameters().size() == 1) {
            address = cmd.parameters().get(0);
        } else if (connectable instanceof Server) {
            address = "0.0.0.0";
        } else {
            address = new CcuIdentifier(kshRc.getCcuIdentifier()).getAddress();
        }
        try {
            connectable.establish(KTransportProtocol.TCP, transportService.get(), address);
        } catch (IOException e) {
            throw new RuntimeException("Error establish socket: " + e.getMessage());
        }
    }
}
