/*
 * The named values of a signal, in the order the network definition gives them.
 */
package com.veldanix.mob.can.messages.generator.dbc;

import java.util.ArrayList;
import java.util.List;

public class LabelSet {
    protected List<BasicLabelType> labelOrLabelGroup;

    public List<BasicLabelType> getLabelOrLabelGroup() {
        if (labelOrLabelGroup == null) {
            labelOrLabelGroup = new ArrayList<BasicLabelType>();
        }
        return this.labelOrLabelGroup;
    }
}
