/*
 * Shell command: without a parameter shows whether the client streams its protocol messages to
 * the multicast group; "true" or "false" switches the streaming.
 */
package com.veldanix.kmrc.shell.cmd;

import com.veldanix.kmrc.io.Client;
import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.kmrc.shell.Node;

import java.io.IOException;

/**
 * Reads or switches one client's streaming flag and prints the resulting state.
 */
public class KmrcStream implements Node.CmdNodeListener {
    private final KLogger kLogger;
    private final Client client;

    public KmrcStream(KLogger kLogger, Client client) {
        this.kLogger = kLogger;
        this.client = client;
    }

    @Override
    public void execute(Node node, Command cmd) {
        // Zero parameters shows the state, and one sets it; more is an error that Kshell.execute
        // prints.
        if (cmd.parameters().size() > 1)
            throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
        if (cmd.parameters().size() == 1) {
            String value = cmd.parameters().get(0);
            // Exact lowercase true or false only, so a typo cannot silently turn into false
            // through parseBoolean.
            if (!value.equals("true") && !value.equals("false"))
                throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
            try {
                client.setKStream(Boolean.parseBoolean(value));
            } catch (IOException e) {
                // Rewrapping as a RuntimeException lets Kshell.execute catch it and print the
                // kstream message instead of ending the shell loop.
                throw new RuntimeException("kstream: " + e.getMessage());
            }
        }
        // Reached only if no exception was thrown, so after a failed switch nothing is printed
        // here.
        kLogger.log("kstream: " + client.isKStream());
    }
}
