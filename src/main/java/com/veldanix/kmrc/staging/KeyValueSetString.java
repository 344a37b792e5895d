/*
 * Shell command: stores its parameters, joined by blanks, in a string Value.
 */
package com.veldanix.kmrc.staging;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Kshell;
import com.veldanix.kmrc.shell.Node;

/**
 * Writes into one Value shared with whoever built the node.
 */
public class KeyValueSetString implements Node.CmdNodeListener {
    private final Value<String> value;

    public KeyValueSetString(Value<String> value) {
        this.value = value;
    }

    @Override
    public void execute(Node node, Command cmd) {
        // At least one word is required, so the stored string is never empty from an empty line.
        if (cmd.parameters().isEmpty())
            throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
        // Replaces the held string. Words are joined with single blanks, and quoted words keep
        // their own blanks.
        value.set(Kshell.join(cmd.parameters()));
    }
}
