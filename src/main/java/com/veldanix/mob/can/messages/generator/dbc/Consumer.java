/*
 * The nodes that receive a message or signal.
 */
package com.veldanix.mob.can.messages.generator.dbc;

import java.util.ArrayList;
import java.util.List;

public class Consumer {
    protected List<NodeRef> nodeRef;

    public List<NodeRef> getNodeRef() {
        if (nodeRef == null) {
            nodeRef = new ArrayList<NodeRef>();
        }
        return this.nodeRef;
    }
}
