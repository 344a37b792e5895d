/*
 * Shell command "led -b brightness [-r response]": sets the CCU LED brightness.
 */
package com.veldanix.mob.services.base.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.cmd.CmdParser;
import com.veldanix.mob.services.base.BaseClient;

import org.kohsuke.args4j.Option;

/**
 * Shell command that parses -b and -r and calls one of two BaseClient.setledBrightness overloads.
 */
public class SetLedBrighnessCmd extends CmdParser implements Node.CmdNodeListener {
    private final BaseClient client;
    /**
     * -b is marked required for args4j. No range check is made here; a value the CCU refuses comes
     * back as an error result.
     */
    @Option(name = "-b", required = true)
    private Integer brightness;

    @Option(name = "-r")
    private String response;

    public SetLedBrighnessCmd(BaseClient client) {
        this.client = client;
    }

    @Override
    public void execute(Node node, Command cmd) {
        // Both fields are cleared before each parse, since the same instance handles every
        // invocation and args4j only sets the options it sees.
        brightness = null;
        response = null;
        parseArgs(cmd.parameters(), node);
        // Passes the brightness with or without the response string, depending on whether -r was
        // given.
        if (response != null) client.setledBrightness(brightness, response);
        else client.setledBrightness(brightness);
    }
}
