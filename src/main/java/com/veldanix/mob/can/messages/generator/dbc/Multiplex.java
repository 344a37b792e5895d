/*
 * Extends the basic signal fields with a label set, a consumer, notes, a value description and a
 * list of mux groups. The single-valued properties are plain holders that return null until set.
 * The mux-group list is created on first access and handed out live, so callers add groups through
 * getMuxGroup() rather than through a setter. Defaults for endianess and length come from
 * BasicSignalType.
 */
package com.veldanix.mob.can.messages.generator.dbc;

import java.util.ArrayList;
import java.util.List;

public class Multiplex extends BasicSignalType {

    protected LabelSet labelSet;
    protected Consumer consumer;
    protected String notes;
    protected Value value;
    /**
     * Stays null until getMuxGroup() is first called.
     */
    protected List<MuxGroup> muxGroup;

    /**
     * Gets the value of the consumer property.
     * 
     * @return possible object is {@link Consumer }
     * 
     */
    public Consumer getConsumer() {
        return consumer;
    }

    /**
     * Gets the value of the labelSet property.
     * 
     * @return possible object is {@link LabelSet }
     * 
     */
    public LabelSet getLabelSet() {
        // Null when no label set was given, so callers must check for null before reading labels.
        return labelSet;
    }

    /**
     * Gets the value of the muxGroup property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside this object. This is why there is not a <CODE>set</CODE> method for the muxGroup property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getMuxGroup().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link MuxGroup }
     * 
     * 
     */
    public List<MuxGroup> getMuxGroup() {
        // Creating the list lazily means this getter never returns null, while an object whose
        // list was never read keeps a null field. Every call after the first returns the same list
        // instance.
        if (muxGroup == null) {
            muxGroup = new ArrayList<MuxGroup>();
        }
        return this.muxGroup;
    }

    /**
     * Gets the value of the notes property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNotes() {
        return notes;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is {@link Value }
     * 
     */
    public Value getValue() {
        // Null when unset, so callers that read type, slope or unit from it need the value set
        // first.
        return value;
    }

    /**
     * Sets the value of the consumer property.
     * 
     * @param value allowed object is {@link Consumer }
     * 
     */
    public void setConsumer(Consumer value) {
        this.consumer = value;
    }

    /**
     * Sets the value of the labelSet property.
     * 
     * @param value allowed object is {@link LabelSet }
     * 
     */
    public void setLabelSet(LabelSet value) {
        this.labelSet = value;
    }

    /**
     * Sets the value of the notes property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNotes(String value) {
        this.notes = value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value allowed object is {@link Value }
     * 
     */
    public void setValue(Value value) {
        this.value = value;
    }

}
