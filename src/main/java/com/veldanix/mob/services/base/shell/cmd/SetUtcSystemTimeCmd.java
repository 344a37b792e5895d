/*
 * Shell command "utc [seconds] [-r response]": sets the CCU system time to the given UTC seconds since
 * the epoch, or to the seconds of this machine's clock.
 */
package com.veldanix.mob.services.base.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.cmd.CmdParser;
import com.veldanix.mob.services.base.BaseClient;
import org.kohsuke.args4j.Argument;

import org.kohsuke.args4j.Option;

public class SetUtcSystemTimeCmd extends CmdParser implements Node.CmdNodeListener {
    private final BaseClient client;
    @Argument
    private Long seconds;

    @Option(name = "-r")
    private String response;

    public SetUtcSystemTimeCmd(BaseClient client) {
        this.client = client;
    }

    @Override
    public void execute(Node node, Command cmd) {
        seconds = null;
        response = null;
        parseArgs(cmd.parameters(), node);
        Long utc = seconds != null ? seconds : System.currentTimeMillis() / 1000;
        if (response != null) client.setUtcSystemTime(utc, response);
        else client.setUtcSystemTime(utc);
    }
}
