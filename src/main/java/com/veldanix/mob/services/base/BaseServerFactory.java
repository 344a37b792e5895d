/*
 * Makes the base service server of a framework.
 */
package com.veldanix.mob.services.base;

import com.veldanix.kmrc.Framework;
import com.veldanix.mob.services.base.impl.kmrc.BaseServerKmrcImpl;

/**
 * Picks the base server for a framework. KMRC yields a new BaseServerKmrcImpl holding the
 * listener; any other framework value throws IllegalArgumentException naming it.
 */
public class BaseServerFactory {
    public BaseServer create(Framework framework, BaseServerListener listener) {
        switch (framework) {
            case KMRC:
                return new BaseServerKmrcImpl(listener);
            default:
                throw new IllegalArgumentException("no base server for " + framework);
        }
    }
}
