/*
 * A reference to a node of the network by its id.
 */
package com.veldanix.mob.can.messages.generator.dbc;

public class NodeRef {
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }
}
