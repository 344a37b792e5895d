/*
 * Shell command "ccuid [-r response]": asks the CCU for its identifier.
 */
package com.veldanix.mob.services.wifi.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.cmd.CmdParser;
import com.veldanix.mob.services.wifi.WifiClient;

import org.kohsuke.args4j.Option;

public class GeCcuIdCmd extends CmdParser implements Node.CmdNodeListener {
    private final WifiClient wifi;

    @Option(name = "-r")
    private String response;

    public GeCcuIdCmd(WifiClient wifi) {
        this.wifi = wifi;
    }

    @Override
    public void execute(Node node, Command cmd) {
        // Cleared before each parse because the same command object runs again and again, and
        // without this a -r from an earlier run would carry over.
        response = null;
        parseArgs(cmd.parameters(), node);
        // With -r the given text goes to the variant that takes a response; without it the plain
        // request is sent.
        if (response != null) wifi.getCcuId(response);
        else wifi.getCcuId();
    }
}
