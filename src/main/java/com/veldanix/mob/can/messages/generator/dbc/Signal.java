/*
 * A signal of a message: position and length (BasicSignalType), value, named values, notes.
 */
package com.veldanix.mob.can.messages.generator.dbc;

/**
 * Adds a signal's receivers, raw-to-physical reading, named values and comment to the position and
 * length from BasicSignalType; each stays null until set, and DbcReader sets the label set and
 * notes only when a VAL_ or CM_ line names the signal.
 */
public class Signal extends BasicSignalType {
    protected String notes;
    protected Consumer consumer;
    protected Value value;
    protected LabelSet labelSet;

    public Consumer getConsumer() {
        return consumer;
    }

    public LabelSet getLabelSet() {
        return labelSet;
    }

    public String getNotes() {
        return notes;
    }

    public Value getValue() {
        return value;
    }

    public void setConsumer(Consumer value) {
        this.consumer = value;
    }

    public void setLabelSet(LabelSet value) {
        this.labelSet = value;
    }

    public void setNotes(String value) {
        this.notes = value;
    }

    public void setValue(Value value) {
        this.value = value;
    }
}
