/*
 * Turn-by-turn shell command: prints the sender, its connection and the guidance state it holds.
 */
package com.veldanix.mob.services.tbt.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.services.tbt.TbtSender;

import java.io.PrintStream;

public class TbtEngineToString implements Node.CmdNodeListener {
    private final TbtSender tbtSender;
    private final PrintStream out;

    public TbtEngineToString(TbtSender tbtSender, PrintStream out) {
        this.tbtSender = tbtSender;
        this.out = out;
    }

    @Override
    public void execute(Node node, Command cmd) {
        out.println(tbtSender);
    }
}
