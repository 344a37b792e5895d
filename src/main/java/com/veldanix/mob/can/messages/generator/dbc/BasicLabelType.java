/*
 * One named value of a signal's label set.
 */
package com.veldanix.mob.can.messages.generator.dbc;

/**
 * Pairs a label name with the raw signal value it stands for; DbcReader fills one for each
 * number-and-text pair of a VAL_ line.
 */
public class BasicLabelType {
    protected String name;
    protected long value;

    public String getName() {
        return name;
    }

    public long getValue() {
        return value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
