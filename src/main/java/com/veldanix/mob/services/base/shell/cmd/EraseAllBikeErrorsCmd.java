/*
 * Shell command "erase [-r response]": erases all bike errors of the CCU.
 */
package com.veldanix.mob.services.base.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.cmd.CmdParser;
import com.veldanix.mob.services.base.BaseClient;

import org.kohsuke.args4j.Option;

/**
 * Shell command that parses its options and calls one of two BaseClient.eraseAllBikeErrors
 * overloads.
 */
public class EraseAllBikeErrorsCmd extends CmdParser implements Node.CmdNodeListener {
    private final BaseClient client;

    /**
     * The -r option is optional and filled by args4j only when given.
     */
    @Option(name = "-r")
    private String response;

    public EraseAllBikeErrorsCmd(BaseClient client) {
        this.client = client;
    }

    @Override
    public void execute(Node node, Command cmd) {
        // The same object serves every invocation, so the field is cleared first. Otherwise a -r
        // from an earlier command would carry over.
        response = null;
        parseArgs(cmd.parameters(), node);
        // The overload with a response string is used only when -r was given.
        if (response != null) client.eraseAllBikeErrors(response);
        else client.eraseAllBikeErrors();
    }
}
