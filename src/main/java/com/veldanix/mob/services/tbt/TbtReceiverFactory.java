/*
 * Makes the (legacy) turn-by-turn receiver (dashboard side) of a framework.
 */
package com.veldanix.mob.services.tbt;

import com.veldanix.kmrc.Framework;
import com.veldanix.mob.services.tbt.impl.kmrc.TbtReceiverKmrcImpl;

public class TbtReceiverFactory {
    public TbtReceiver create(Framework framework, TbtReceiverEvent tbtReceiverEvent) {
        // Each call builds a new receiver bound to the given event; any framework other than KMRC
        // throws, naming the framework.
        switch (framework) {
            case KMRC:
                return new TbtReceiverKmrcImpl(tbtReceiverEvent);
            default:
                throw new IllegalArgumentException("no turn-by-turn receiver for " + framework);
        }
    }
}
