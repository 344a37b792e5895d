/*
 * Gatekeeper shell commands "acc" (1: open the CCU's Wi-Fi access point) and "p2p" (2: open a
 * Wi-Fi Direct group), sent with the access token the shell got last; the result comes back
 * through the client's listener.
 */
package com.veldanix.mob.services.gatekeeper.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.kshrc.KshRc;
import com.veldanix.mob.services.gatekeeper.GateKeeperClient;

import java.io.IOException;

public class GateKeeperClientCmd implements Node.CmdNodeListener {
    private static final int OPEN_WIFI_ACCESS_POINT = 1;
    private static final int OPEN_WIFI_DIRECT = 2;

    private final GateKeeperClient gateKeeperClient;
    private final KshRc kshRc;
    private final int what;

    public GateKeeperClientCmd(GateKeeperClient gateKeeperClient, KshRc kshRc, int what) {
        this.gateKeeperClient = gateKeeperClient;
        this.kshRc = kshRc;
        this.what = what;
    }

    @Override
    public void execute(Node node, Command command) {
        try {
            switch (what) {
                case OPEN_WIFI_ACCESS_POINT:
                    gateKeeperClient.openWifiAccessPoint(kshRc.getAccessToken());
                    break;
                case OPEN_WIFI_DIRECT:
                    gateKeeperClient.openWifiDirect(kshRc.getAccessToken());
                    break;
                default:
                    throw new IllegalArgumentException("unknown gatekeeper request " + what);
            }
        } catch (IOException e) {
            throw new RuntimeException("Error sending request: " + e.getMessage());
        }
    }
}
