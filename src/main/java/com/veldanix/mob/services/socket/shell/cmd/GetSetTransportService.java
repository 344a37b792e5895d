/*
 * Shell command "service [<name>]": shows the transport service (TransportMap) the socket shell
 * connects and accepts on, or sets it by name.
 */
package com.veldanix.mob.services.socket.shell.cmd;

import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.cmd.TransportMapGetterSetter;

public class GetSetTransportService implements Node.CmdNodeListener {
    private final TransportMapGetterSetter transportService;
    private final KLogger kLogger;

    public GetSetTransportService(TransportMapGetterSetter transportService, KLogger kLogger) {
        this.transportService = transportService;
        this.kLogger = kLogger;
    }

    @Override
    public void execute(Node node, Command cmd) {
        // Two or more parameters are rejected; the usage text is built from the node's id and
        // parameter description.
        if (cmd.parameters().size() > 1)
            throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
        if (cmd.parameters().size() == 1) {
            try {
                // The name must equal a TransportMap constant exactly; the value is stored through
                // the getter/setter, not in this command.
                transportService.set(TransportMap.valueOf(cmd.parameters().get(0)));
            } catch (IllegalArgumentException e) {
                // An unknown name is reported together with all supported names; the original
                // exception is dropped.
                throw new IllegalArgumentException(cmd.parameters().get(0) + ": no transport service, supported: " + TransportMap.allowedValues());
            }
        }
        // This runs with or without a parameter, so "service" alone only shows the current value,
        // and "service <name>" confirms the new one with its port.
        kLogger.log("transport service: " + transportService.get() + " (port " + transportService.get().port() + ")");
    }
}
