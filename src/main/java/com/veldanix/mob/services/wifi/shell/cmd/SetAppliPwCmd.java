/*
 * Shell command "applipw [-p <applipwd>] [-r response]": sets the application password to the one given, or to the
 * password of the shell's settings; a password given is kept in the settings.
 */
package com.veldanix.mob.services.wifi.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.cmd.CmdParser;
import com.veldanix.mob.services.wifi.WifiClient;
import com.veldanix.mob.kshrc.KshRc;

import org.kohsuke.args4j.Option;

public class SetAppliPwCmd extends CmdParser implements Node.CmdNodeListener {
    private final WifiClient wifi;
    private final KshRc kshRc;
    @Option(name = "-p")
    private String applicationPw;

    @Option(name = "-r")
    private String response;

    public SetAppliPwCmd(WifiClient wifi, KshRc kshRc) {
        this.wifi = wifi;
        this.kshRc = kshRc;
    }

    @Override
    public void execute(Node node, Command cmd) {
        applicationPw = null;
        response = null;
        parseArgs(cmd.parameters(), node);
        if (applicationPw != null) kshRc.setPassword(applicationPw);
        if (response != null) wifi.setApplicationPassword(kshRc.getPassword(), response);
        else wifi.setApplicationPassword(kshRc.getPassword());
    }
}
