/*
 * Gatekeeper shell command "state -i <serviceId> -s <state>": sets a CCU service's state, sent
 * with the access token the shell got last; the result comes back through the client's listener.
 */
package com.veldanix.mob.services.gatekeeper.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.cmd.CmdParser;
import com.veldanix.mob.kshrc.KshRc;
import com.veldanix.mob.services.ServiceIdentifier;
import com.veldanix.mob.services.gatekeeper.GateKeeperClient;
import com.veldanix.mob.services.gatekeeper.messages.ServiceState;

import java.io.IOException;

import org.kohsuke.args4j.Option;

public class SetServiceStateCmd extends CmdParser implements Node.CmdNodeListener {
    @Option(name = "-i", required = true)
    private ServiceIdentifier serviceIdentifier;

    @Option(name = "-s", required = true)
    private ServiceState serviceState;

    private final GateKeeperClient gateKeeperClient;
    private final KshRc kshRc;

    public SetServiceStateCmd(GateKeeperClient gateKeeperClient, KshRc kshRc) {
        this.gateKeeperClient = gateKeeperClient;
        this.kshRc = kshRc;
    }

    @Override
    public void execute(Node node, Command command) {
        serviceIdentifier = null;
        serviceState = null;
        parseArgs(command.parameters(), node);
        try {
            gateKeeperClient.setServiceState(kshRc.getAccessToken(), serviceIdentifier, serviceState);
        } catch (IOException e) {
            throw new RuntimeException("Error sending request: " + e.getMessage());
        }
    }
}
