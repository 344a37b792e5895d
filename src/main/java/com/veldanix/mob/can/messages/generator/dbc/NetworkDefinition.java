/*
 * Holds a network description: one document plus lists of nodes and buses. Both lists are created
 * on first access and returned live, so they are filled by adding to getNode() and getBus(); only
 * the document has a setter. A fresh object reports empty lists rather than null, so code that
 * takes the first bus has to check the list size first.
 */
package com.veldanix.mob.can.messages.generator.dbc;

import java.util.ArrayList;
import java.util.List;

public class NetworkDefinition {

    protected Document document;
    protected List<Node> node;
    protected List<Bus> bus;

    /**
     * Gets the value of the bus property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside this object. This is why there is not a <CODE>set</CODE> method for the bus property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getBus().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Bus }
     * 
     * 
     */
    public List<Bus> getBus() {
        // Returns the same list on every call after the first; on an empty list, get(0) throws
        // IndexOutOfBoundsException.
        if (bus == null) {
            bus = new ArrayList<Bus>();
        }
        return this.bus;
    }

    /**
     * Gets the value of the document property.
     * 
     * @return possible object is {@link Document }
     * 
     */
    public Document getDocument() {
        return document;
    }

    /**
     * Gets the value of the node property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside this object. This is why there is not a <CODE>set</CODE> method for the node property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getNode().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Node }
     * 
     * 
     */
    public List<Node> getNode() {
        // Same lazy rule as getBus(): the result is never null and every caller shares one
        // instance.
        if (node == null) {
            node = new ArrayList<Node>();
        }
        return this.node;
    }

    /**
     * Sets the value of the document property.
     * 
     * @param value allowed object is {@link Document }
     * 
     */
    public void setDocument(Document value) {
        this.document = value;
    }

}
