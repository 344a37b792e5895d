/*
 * Turn-by-turn shell command: sends the entered maneuver (turn icon, road, info, distance and its
 * unit); values not entered are left as they are. An optional trace string goes with it as its id.
 */
package com.veldanix.mob.services.tbt.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Kshell;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.services.tbt.TbtSender;
import com.veldanix.mob.services.tbt.shell.TbtKshell;

public class ManeuverUpdate implements Node.CmdNodeListener {
    private final TbtSender tbtSender;
    private final TbtKshell entered;

    public ManeuverUpdate(TbtSender tbtSender, TbtKshell entered) {
        this.tbtSender = tbtSender;
        this.entered = entered;
    }

    @Override
    public void execute(Node node, Command cmd) {
        if (cmd.parameters().isEmpty())
            tbtSender.onNewGuidanceManeuver(entered.turnIcon.get(), entered.turnRoad.get(), entered.turnInfo.get(),
                    entered.turnDist.get(), entered.turnDistUnit.get());
        else
            tbtSender.onNewGuidanceManeuver(entered.turnIcon.get(), entered.turnRoad.get(), entered.turnInfo.get(),
                    entered.turnDist.get(), entered.turnDistUnit.get(), Kshell.join(cmd.parameters()));
    }
}
