/*
 * How a signal's raw value reads: signed or unsigned, physical = raw * slope + intercept, unit.
 */
package com.veldanix.mob.can.messages.generator.dbc;

/**
 * Describes how a raw signal value reads, and its defaults make an untouched Value an identity
 * mapping: raw 3 reads as 3 * 1.0 + 0.0 = 3.0.
 */
public class Value {
    protected String type;
    protected double slope = 1.0;
    protected double intercept;
    protected String unit;

    /**
     * A type never set reads as "unsigned", so callers get a type even from a fresh Value.
     */
    public String getType() {
        if (type == null) {
            return "unsigned";
        } else {
            return type;
        }
    }

    public double getSlope() {
        return slope;
    }

    public double getIntercept() {
        return intercept;
    }

    public String getUnit() {
        return unit;
    }

    public void setType(String value) {
        this.type = value;
    }

    public void setSlope(double value) {
        this.slope = value;
    }

    public void setIntercept(double value) {
        this.intercept = value;
    }

    public void setUnit(String value) {
        this.unit = value;
    }
}
