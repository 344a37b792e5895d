/*
 * A JSON property without content: its presence is the message (for example a request without
 * arguments, or "no active waypoint"). All instances are equal.
 */
package com.veldanix.mob.services.etbt.msg;

public class EmptyProperty {
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
