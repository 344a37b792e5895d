/*
 * Maps a Framework to its Dashable. KMRC builds a DashableKmrcImpl bound to the listener; any
 * other value throws IllegalArgumentException.
 */
package com.veldanix.mob.services.etbt;

import com.veldanix.kmrc.Framework;
import com.veldanix.mob.services.etbt.impl.kmrc.DashableKmrcImpl;

public class DashableFactory {
    public Dashable create(Framework framework, DashableListener dashableListener) {
        switch (framework) {
            case KMRC:
                return new DashableKmrcImpl(dashableListener);
            default:
                throw new IllegalArgumentException("no dashable for " + framework);
        }
    }
}
