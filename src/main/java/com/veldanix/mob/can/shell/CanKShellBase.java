/*
 * Base of a CAN message shell menu: a menu node holding one CAN sender and one CAN receiver, with
 * "start"/"stop" (open or close both) and "ls" (what each one holds). Subclasses add the commands
 * that change the sender's message.
 */
package com.veldanix.mob.can.shell;

import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.can.CanReceiverBase;
import com.veldanix.mob.can.CanSenderBase;

public class CanKShellBase {
    protected final CanSenderBase canSender;
    protected final CanReceiverBase canReceiver;
    protected final Node node;
    protected final KLogger logger;

    public CanKShellBase(CanSenderBase canSender,
                         CanReceiverBase canReceiver,
                         Node parent,
                         String name,
                         String description,
                         KLogger logger) {
        this.canSender = canSender;
        this.canReceiver = canReceiver;
        this.logger = logger;
        this.node = new Node(parent, name, description, null);
        new Node(this.node, "start", "start sending and receiving", (n, command) -> {
            canSender.open();
            canReceiver.open();
        });
        new Node(this.node, "stop", "stop sending and receiving", (n, command) -> {
            canSender.close();
            canReceiver.close();
        });
        new Node(this.node, "ls", "show sent and received values", (n, command) -> {
            logger.out().println(canSender);
            logger.out().println(canSender.getCanMessage());
            logger.out().println(canReceiver);
        });
    }
}
