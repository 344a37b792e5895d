/*
 * Shell command "login [-p password] [-r response]": logs a service client in to the CCU with the
 * password given, or the one the shell's settings hold; -r asks the server to answer with the
 * given text instead. A password given is kept in the settings.
 */
package com.veldanix.mob.cmd;

import com.veldanix.kmrc.io.Connectable;
import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.MobClient;
import com.veldanix.mob.kshrc.KshRc;

import org.kohsuke.args4j.Option;

public class LoginCmd extends CmdParser implements Node.CmdNodeListener {
    private final Connectable client;
    private final KshRc kshRc;

    @Option(name = "-p")
    private String password;
    @Option(name = "-r")
    private String response;

    public LoginCmd(Connectable client, KshRc kshRc) {
        this.client = client;
        this.kshRc = kshRc;
    }

    @Override
    public void execute(Node node, Command cmd) {
        password = null;
        response = null;
        parseArgs(cmd.parameters(), node);
        if (password != null) {
            kshRc.setPassword(password);
        }
        if (response != null) {
            ((MobClient) client).login(kshRc.getPassword(), response);
        } else {
            ((MobClient) client).login(kshRc.getPassword());
        }
    }
}
