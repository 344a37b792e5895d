/*
 * Shell command "get -g what [-r response]": gets a setting or state of the CCU (what: a BaseGetOption).
 */
package com.veldanix.mob.services.base.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.cmd.CmdParser;
import com.veldanix.mob.services.base.BaseClient;
import com.veldanix.mob.services.base.BaseGetOption;

import org.kohsuke.args4j.Option;

public class GetCmd extends CmdParser implements Node.CmdNodeListener {
    private final BaseClient client;
    @Option(name = "-g", required = true)
    private BaseGetOption what;

    @Option(name = "-r")
    private String response;

    public GetCmd(BaseClient client) {
        this.client = client;
    }

    @Override
    public void execute(Node node, Command cmd) {
        what = null;
        response = null;
        parseArgs(cmd.parameters(), node);
        if (response != null) client.get(what, response);
        else client.get(what);
    }
}
