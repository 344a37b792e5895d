/*
 * Turn-by-turn shell command: lists the values entered so far (unset ones as null).
 */
package com.veldanix.mob.services.tbt.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.services.tbt.shell.TbtKshell;

/**
 * Prints the TbtKshell values that the maneuver and location commands send, without changing any
 * of them.
 */
public class ListEntered implements Node.CmdNodeListener {
    private final TbtKshell entered;

    public ListEntered(TbtKshell entered) {
        this.entered = entered;
    }

    @Override
    public void execute(Node node, Command cmd) {
        // Takes no parameters; any word after the command aborts it with the node's usage text.
        if (cmd.parameters().size() != 0)
            throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
        // String concatenation prints an unset value as null; distance and unit share a line, so
        // 250 with an unset unit prints as 250 null.
        entered.kshell.log("turn icon:             " + entered.turnIcon.get()
                + "\nturn road:             " + entered.turnRoad.get()
                + "\nturn info:             " + entered.turnInfo.get()
                + "\ndistance to turn:      " + entered.turnDist.get() + " " + entered.turnDistUnit.get()
                + "\ndistance to target:    " + entered.dist2Target.get()
                + "\nestimated arrival:     " + entered.eta.get());
    }
}
