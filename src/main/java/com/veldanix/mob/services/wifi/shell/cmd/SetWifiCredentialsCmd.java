/*
 * Shell command "setwifi -p <passphrase> -s <ssid> [-r response]": sets the passphrase and SSID of the CCU's Wi-Fi.
 */
package com.veldanix.mob.services.wifi.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.cmd.CmdParser;
import com.veldanix.mob.services.wifi.WifiClient;

import org.kohsuke.args4j.Option;

public class SetWifiCredentialsCmd extends CmdParser implements Node.CmdNodeListener {
    private final WifiClient wifi;
    /**
     * -p and -s are marked required for args4j, and -r stays optional.
     */
    @Option(name = "-p", required = true)
    private String passphrase;
    @Option(name = "-s", required = true)
    private String ssid;

    @Option(name = "-r")
    private String response;

    public SetWifiCredentialsCmd(WifiClient wifi) {
        this.wifi = wifi;
    }

    @Override
    public void execute(Node node, Command cmd) {
        // All three fields are cleared before parsing, so values from an earlier run of this
        // reused command cannot leak into this one.
        passphrase = null;
        ssid = null;
        response = null;
        parseArgs(cmd.parameters(), node);
        // The passphrase comes before the SSID, the order WifiClient.setWiFiCredentials expects.
        if (response != null) wifi.setWiFiCredentials(passphrase, ssid, response);
        else wifi.setWiFiCredentials(passphrase, ssid);
    }
}
