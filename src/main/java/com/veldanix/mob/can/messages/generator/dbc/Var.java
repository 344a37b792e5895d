/*
 * A named variable of a node.
 */
package com.veldanix.mob.can.messages.generator.dbc;

public class Var {
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
