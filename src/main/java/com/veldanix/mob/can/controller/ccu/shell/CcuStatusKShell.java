/*
 * Builds a debug shell for CCU status CAN traffic. It creates a CcuStatusSender and a
 * CcuStatusReceiver, whose listener reports through the given logger, and hands both to
 * CanKShellBase. It then attaches command nodes under this.node. Each node ties a short command
 * name to an action on the sender: toggling the warning or activation flag, setting an indicator
 * symbol, dashboard screen or countdown from an argument, or setting one fixed dashboard screen.
 * All actions reach the sender through the inherited canSender field.
 */
package com.veldanix.mob.can.controller.ccu.shell;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.kmrc.shell.cmd.ListContent;
import com.veldanix.mob.can.controller.ccu.ShcDashboardScreen;
import com.veldanix.mob.can.controller.ccu.ShcIndicatorSymbol;
import com.veldanix.mob.can.controller.ccu.ccustatus.CcuStatusReceiver;
import com.veldanix.mob.can.controller.ccu.ccustatus.CcuStatusSender;
import com.veldanix.mob.can.controller.ccu.shell.cmd.TriggerDashboardScreenCmd;
import com.veldanix.mob.can.controller.ccu.shell.cmd.TriggerDashboardScreenCmdShortCut;
import com.veldanix.mob.can.controller.ccu.shell.cmd.TriggerShcCountdownCmd;
import com.veldanix.mob.can.controller.ccu.shell.cmd.TriggerShcIndicatorCmd;
import com.veldanix.mob.can.shell.CanKShellBase;

public class CcuStatusKShell extends CanKShellBase {

    /**
     * None of the new Node objects is stored in a field; each one is built only for the effect of
     * its constructor, with this.node as parent. The shortcut nodes n, s, p, i and f each bind one
     * fixed ShcDashboardScreen, so they take no argument, while sym, screen and c hand their
     * argument to a command object. The allowed-value lists in the help texts are concatenated
     * once, when the shell is constructed.
     */
    public CcuStatusKShell(Node node,
                           KLogger logger,
                           String name,
                           String description) {
        // The sender and receiver are created inside the super call because nothing may run before
        // it in a constructor. Every cast of canSender in this class assumes the CcuStatusSender
        // given here; any other sender type would throw ClassCastException.
        super(new CcuStatusSender(),
              new CcuStatusReceiver(new CcuStatusListenerImpl(logger)),
              node,
              name,
              description,
              logger);

        // w: toggle warning state
        new Node(this.node, "w", "toggle SHC status warning state", new Node.CmdNodeListener() {
            // Reads canSender through the outer instance on every call. The node and command
            // arguments are ignored, so any parameters typed after w have no effect.
            @Override
            public void execute(Node node, Command command) {
                ((CcuStatusSender)CcuStatusKShell.this.canSender).toggleWarning();
            }
        });

        // a: toggle activation state
        new Node(this.node, "a", "toggle activation status", new Node.CmdNodeListener() {
            // Same pattern as w, but it toggles the activation status instead of the warning
            // state.
            @Override
            public void execute(Node node, Command command) {
                ((CcuStatusSender)CcuStatusKShell.this.canSender).toggleStatus();
            }
        });

        // sym <symbol>: set indicator symbol
        new Node(this.node,
                 "sym",
                 "<symbol>",
                 "trigger SHC indicator symbol " + ShcIndicatorSymbol.allowedValues(),
                 new TriggerShcIndicatorCmd((CcuStatusSender)this.canSender));

        // screen <screen>: set dashboard screen
        new Node(this.node,
                 "screen",
                 "<screen>",
                 "trigger SHC dashboard screen " + ShcDashboardScreen.allowedValues(),
                 new TriggerDashboardScreenCmd((CcuStatusSender)this.canSender));

        // n: set dashboard screen to NO_SHC_SCREEN
        new Node(this.node,
                 "n",
                 "trigger SHC dashboard screen NO_SHC_SCREEN",
                 new TriggerDashboardScreenCmdShortCut((CcuStatusSender)this.canSender,
                                                       ShcDashboardScreen.NO_SHC_SCREEN));

        // s: set dashboard screen to SUPPRESSION_PHASE_SCREEN
        new Node(this.node,
                 "s",
                 "trigger SHC dashboard screen SUPPRESSION_PHASE_SCREEN",
                 new TriggerDashboardScreenCmdShortCut((CcuStatusSender)this.canSender,
                                                       ShcDashboardScreen.SUPPRESSION_PHASE_SCREEN));

        // p: set dashboard screen to PROCESSING_PHASE_SCREEN
        new Node(this.node,
                 "p",
                 "trigger SHC dashboard screen PROCESSING_PHASE_SCREEN",
                 new TriggerDashboardScreenCmdShortCut((CcuStatusSender)this.canSender,
                                                       ShcDashboardScreen.PROCESSING_PHASE_SCREEN));

        // i: set dashboard screen to INITIATED_SCREEN
        new Node(this.node,
                 "i",
                 "trigger SHC dashboard screen INITIATED_SCREEN",
                 new TriggerDashboardScreenCmdShortCut((CcuStatusSender)this.canSender,
                                                       ShcDashboardScreen.INITIATED_SCREEN));

        // f: set dashboard screen to FAILURE_SCREEN
        new Node(this.node,
                 "f",
                 "trigger SHC dashboard screen FAILURE_SCREEN",
                 new TriggerDashboardScreenCmdShortCut((CcuStatusSender)this.canSender,
                                                       ShcDashboardScreen.FAILURE_SCREEN));

        // c <seconds>: set SHC prewarning countdown
        new Node(this.node,
                 "c",
                 "<seconds>",
                 "trigger SHC prewarning countdown",
                 new TriggerShcCountdownCmd((CcuStatusSender)this.canSender));

        // ?: list contents
        new Node(this.node, "?", "help", new ListContent(logger));
    }
}
