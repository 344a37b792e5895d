/*
 * Shell command: sends the parameters, joined by blanks, as one raw message to the server.
 */
package com.veldanix.kmrc.shell.cmd;

import com.veldanix.kmrc.request_response.RRClient;
import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Kshell;
import com.veldanix.kmrc.shell.Node;

import java.nio.charset.StandardCharsets;

/**
 * Needs at least one word, because an empty payload is refused.
 */
public class SendRaw implements Node.CmdNodeListener {
    private final RRClient client;

    public SendRaw(RRClient client) {
        this.client = client;
    }

    @Override
    public void execute(Node node, Command cmd) {
        if (cmd.parameters().isEmpty())
            throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
        // Words are joined with single blanks, so a b (two spaces) becomes a b, while a quoted "a
        // b" keeps its blanks. The text is then sent as UTF-8 bytes.
        client.sendRawData(Kshell.join(cmd.parameters()).getBytes(StandardCharsets.UTF_8));
    }
}
