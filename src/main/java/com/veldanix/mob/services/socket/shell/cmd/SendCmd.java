/*
 * Shell command that sends data over a socket endpoint: the entered text (ASCII), the entered hex
 * values (HEX, e.g. "0affff0e 0a ff"), or the content of a file (FILE).
 */
package com.veldanix.mob.services.socket.shell.cmd;

import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.kmrc.shell.Kshell;
import com.veldanix.kmrc.shell.Node;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The input type is fixed per instance, so each mode is registered as its own command over the
 * same endpoint.
 */
public class SendCmd implements Node.CmdNodeListener {
    public enum InputType {
        ASCII,
        HEX,
        FILE
    }

    private final ConnectiveEndpoint endpoint;
    private final InputType inputType;
    private final KLogger kLogger;

    public SendCmd(ConnectiveEndpoint endpoint, InputType inputType, KLogger kLogger) {
        this.endpoint = endpoint;
        this.inputType = inputType;
        this.kLogger = kLogger;
    }

    @Override
    public void execute(Node node, Command cmd) {
        // Every mode needs at least one parameter, including FILE, which needs a path.
        if (cmd.parameters().isEmpty())
            throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
        byte[] data;
        try {
            switch (inputType) {
                case HEX:
                    // Parameters are concatenated without a separator, so "0affff0e 0a ff" becomes
                    // "0affff0e0aff", 12 characters giving 6 bytes.
                    String hex = String.join("", cmd.parameters());
                    if (hex.length() % 2 != 0)
                        throw new IllegalArgumentException("'" + hex + "' is no sequence of hex bytes");
                    data = new byte[hex.length() / 2];
                    for (int i = 0; i < data.length; i++) {
                        // Each pair is parsed in base 16 and narrowed, so "ff" becomes 255 and
                        // then the byte -1; a non-hex pair throws a NumberFormatException, which
                        // is not caught here.
                        data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
                    }
                    break;
                case FILE:
                    // The parameters joined by Kshell.join form the path; the whole file is read
                    // into memory before sending.
                    data = Files.readAllBytes(Paths.get(Kshell.join(cmd.parameters())));
                    break;
                // ASCII is the default branch: the joined text is sent as UTF-8.
                default:
                    data = Kshell.join(cmd.parameters()).getBytes(StandardCharsets.UTF_8);
            }
            endpoint.sendMsg(data);
        } catch (IOException e) {
            // An IOException from reading the file or from sending becomes unchecked and keeps
            // only its message.
            throw new RuntimeException("send failed: " + e.getMessage());
        }
        // Only reached after sendMsg returns, so the count is logged only for data that was handed
        // over.
        kLogger.log("sent " + data.length + " bytes");
    }
}
