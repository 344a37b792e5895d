/*
 * Shell command "restart [-r response]": restarts the CCU's Wi-Fi module.
 */
package com.veldanix.mob.services.wifi.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.cmd.CmdParser;
import com.veldanix.mob.services.wifi.WifiClient;

import org.kohsuke.args4j.Option;

public class RestartWifiModuleCmd extends CmdParser implements Node.CmdNodeListener {
    private final WifiClient wifi;

    @Option(name = "-r")
    private String response;

    public RestartWifiModuleCmd(WifiClient wifi) {
        this.wifi = wifi;
    }

    @Override
    public void execute(Node node, Command cmd) {
        // Cleared before each parse so that a -r from an earlier run of this reused command does
        // not carry over.
        response = null;
        parseArgs(cmd.parameters(), node);
        // With -r the given text goes to the variant that takes a response; without it the plain
        // restart request is sent.
        if (response != null) wifi.restartWifiModule(response);
        else wifi.restartWifiModule();
    }
}
