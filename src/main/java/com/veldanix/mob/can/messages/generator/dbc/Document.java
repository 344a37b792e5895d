/*
 * The network definition's document header: the file it was read from.
 */
package com.veldanix.mob.can.messages.generator.dbc;

public class Document {
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
