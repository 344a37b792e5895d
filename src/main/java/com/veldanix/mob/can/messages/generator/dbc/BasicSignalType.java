/*
 * Holds the fields common to a signal description: name, bit offset, length and byte order. The
 * getters substitute defaults for absent values, so a missing endianess reads as "little" and a
 * missing length reads as 1. The setters store values unchanged, including null.
 */
package com.veldanix.mob.can.messages.generator.dbc;

public class BasicSignalType {

    protected String name;
    protected int offset;
    /**
     * Boxed so that an unset length stays null and can be told apart from an explicit value;
     * offset is a plain int and reads 0 when never set.
     */
    protected Integer length;
    protected String endianess;

    /**
     * Gets the value of the endianess property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEndianess() {
        // Null becomes "little", so a caller of this getter never receives null.
        if (endianess == null) {
            return "little";
        } else {
            return endianess;
        }
    }

    /**
     * Gets the value of the length property.
     * 
     */
    public int getLength() {
        // Unboxes only when the value is non-null, so an unset length returns 1 instead of
        // throwing.
        if (length == null) {
            return 1;
        } else {
            return length;
        }
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the value of the offset property.
     * 
     */
    public int getOffset() {
        return offset;
    }

    /**
     * Sets the value of the endianess property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setEndianess(String value) {
        this.endianess = value;
    }

    /**
     * Sets the value of the length property.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setLength(Integer value) {
        this.length = value;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Sets the value of the offset property.
     * 
     */
    public void setOffset(int value) {
        this.offset = value;
    }

}
