/*
 * Shell command ("?"): lists the menu the command sits in: each entry's name, parameters and help.
 */
package com.veldanix.kmrc.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.kmrc.shell.Node;

public class ListContent implements Node.CmdNodeListener {
    private final KLogger kLogger;

    public ListContent(KLogger kLogger) {
        this.kLogger = kLogger;
    }

    @Override
    public void execute(Node node, Command cmd) {
        for (Node n : node.parent().children()) {
            kLogger.out().println(String.format("%-18s %-32s %s", n.id() + (n.isMenu() ? "/" : ""), n.params(), n.help()));
        }
    }
}
