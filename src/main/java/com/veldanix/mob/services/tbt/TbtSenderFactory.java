/*
 * Makes the (legacy) turn-by-turn sender of a framework.
 */
package com.veldanix.mob.services.tbt;

import com.veldanix.kmrc.Framework;
import com.veldanix.mob.services.tbt.impl.kmrc.TbtSenderKmrcImpl;

public class TbtSenderFactory {
    public TbtSender create(Framework framework, TbtSenderEvent tbtSenderEvent) {
        // Each call builds a new sender bound to the given event; any framework other than KMRC
        // throws, naming the framework.
        switch (framework) {
            case KMRC:
                return new TbtSenderKmrcImpl(tbtSenderEvent);
            default:
                throw new IllegalArgumentException("no turn-by-turn sender for " + framework);
        }
    }
}
