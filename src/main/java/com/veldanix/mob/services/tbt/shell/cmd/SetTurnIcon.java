/*
 * Turn-by-turn shell command: enters the turn icon, given by its name (TurnIcon.allowedValues()).
 */
package com.veldanix.mob.services.tbt.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.kmrc.staging.Value;
import com.veldanix.mob.services.tbt.icon.TurnIcon;

/**
 * Writes the parsed icon into the Value passed in; nothing is sent from here.
 */
public class SetTurnIcon implements Node.CmdNodeListener {
    private final Value<TurnIcon> turnIcon;

    public SetTurnIcon(Value<TurnIcon> turnIcon) {
        this.turnIcon = turnIcon;
    }

    @Override
    public void execute(Node node, Command cmd) {
        // Exactly one word is required, so a name split by spaces counts as several parameters and
        // is rejected.
        if (cmd.parameters().size() != 1)
            throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
        try {
            // The word must match a name exactly as valueOf expects; when it does not, set is
            // never reached and the previous icon stays.
            turnIcon.set(TurnIcon.valueOf(cmd.parameters().get(0)));
        } catch (IllegalArgumentException e) {
            // The caught exception is replaced by one naming the bad word and the allowed names.
            throw new IllegalArgumentException("'" + cmd.parameters().get(0) + "' is no turn icon, allowed: " + TurnIcon.allowedValues());
        }
    }
}
