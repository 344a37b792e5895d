/*
 * Gatekeeper shell command "get": asks the CCU for an access token with the app's certificate;
 * the result comes back through the client's listener.
 */
package com.veldanix.mob.services.gatekeeper.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.services.gatekeeper.GateKeeperClient;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class GetAccessTokenCmd implements Node.CmdNodeListener {
    private final GateKeeperClient gateKeeperClient;

    public GetAccessTokenCmd(GateKeeperClient gateKeeperClient) {
        this.gateKeeperClient = gateKeeperClient;
    }

    @Override
    public void execute(Node node, Command command) {
        try {
            gateKeeperClient.getAccessToken();
        } catch (GeneralSecurityException | IOException e) {
            throw new RuntimeException("Error getting access token: " + e.getMessage());
        }
    }
}
