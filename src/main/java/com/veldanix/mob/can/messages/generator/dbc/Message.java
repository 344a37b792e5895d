/*
 * A CAN message of a bus: id ("0x..."), name, payload length, send interval (ms), sender, signals.
 */
package com.veldanix.mob.can.messages.generator.dbc;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one message as DbcReader fills it in: the id as an uppercase hex string such as "0x55D",
 * the name, the payload length as the DBC text gives it, the send interval in ms (0 when no cycle
 * time is given), the comment, the sender and the signals.
 */
public class Message {
    protected String id;
    protected String name;
    protected String length;
    protected int interval;
    protected String notes;
    protected Producer producer;
    protected List<Signal> signal;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLength() {
        return length;
    }

    public int getInterval() {
        return interval;
    }

    public String getNotes() {
        return notes;
    }

    public Producer getProducer() {
        return producer;
    }

    /**
     * Created empty on first call; signals are added through the returned list, as there is no
     * setter.
     */
    public List<Signal> getSignal() {
        if (signal == null) {
            signal = new ArrayList<Signal>();
        }
        return this.signal;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setLength(String value) {
        this.length = value;
    }

    public void setInterval(int value) {
        this.interval = value;
    }

    public void setNotes(String value) {
        this.notes = value;
    }

    public void setProducer(Producer value) {
        this.producer = value;
    }
}
