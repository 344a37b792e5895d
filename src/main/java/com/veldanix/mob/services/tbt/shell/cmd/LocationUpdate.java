/*
 * Turn-by-turn shell command: sends the entered location distances (distance to the turn and its
 * unit, distance to the target, arrival time); values not entered are left as they are. An
 * optional trace string goes with it as its id.
 */
package com.veldanix.mob.services.tbt.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Kshell;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.services.tbt.TbtSender;
import com.veldanix.mob.services.tbt.shell.TbtKshell;

public class LocationUpdate implements Node.CmdNodeListener {
    private final TbtSender tbtSender;
    private final TbtKshell entered;

    public LocationUpdate(TbtSender tbtSender, TbtKshell entered) {
        this.tbtSender = tbtSender;
        this.entered = entered;
    }

    @Override
    public void execute(Node node, Command cmd) {
        if (cmd.parameters().isEmpty())
            tbtSender.onNewLocation(entered.turnDist.get(), entered.turnDistUnit.get(), entered.dist2Target.get(),
                    entered.eta.get());
        else
            tbtSender.onNewLocation(entered.turnDist.get(), entered.turnDistUnit.get(), entered.dist2Target.get(),
                    entered.eta.get(), Kshell.join(cmd.parameters()));
    }
}
