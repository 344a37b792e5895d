/*
 * Makes the extended turn-by-turn navigation endpoint (Navable) of a framework.
 */
package com.veldanix.mob.services.etbt;

import com.veldanix.kmrc.Framework;
import com.veldanix.mob.services.etbt.impl.kmrc.NavableKmrcImpl;

/**
 * Chooses the Navable implementation for a Framework.
 */
public class NavableFactory {
    public Navable create(Framework framework, NavableListener navableListener) {
        // Only KMRC is handled, building a NavableKmrcImpl with the listener. Callers passing any
        // other framework get an IllegalArgumentException.
        switch (framework) {
            case KMRC:
                return new NavableKmrcImpl(navableListener);
            default:
                throw new IllegalArgumentException("no navable for " + framework);
        }
    }
}
