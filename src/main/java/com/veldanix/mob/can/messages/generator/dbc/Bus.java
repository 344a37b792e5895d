/*
 * One CAN bus of the network definition with its messages.
 */
package com.veldanix.mob.can.messages.generator.dbc;

import java.util.ArrayList;
import java.util.List;

public class Bus {
    protected String name;
    protected List<Message> message;

    public String getName() {
        return name;
    }

    public List<Message> getMessage() {
        if (message == null) {
            message = new ArrayList<Message>();
        }
        return this.message;
    }

    public void setName(String value) {
        this.name = value;
    }
}
