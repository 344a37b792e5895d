/*
 * Makes the base service client of a framework.
 */
package com.veldanix.mob.services.base;

import com.veldanix.kmrc.Framework;
import com.veldanix.mob.services.base.impl.kmrc.BaseClientKmrcImpl;

/**
 * Picks the base client for a framework. KMRC yields a new BaseClientKmrcImpl bound to the given
 * listener; any other framework value throws IllegalArgumentException naming it.
 */
public class BaseClientFactory {
    public BaseClient create(Framework framework, BaseClientListener listener) {
        switch (framework) {
            case KMRC:
                return new BaseClientKmrcImpl(listener);
            default:
                throw new IllegalArgumentException("no base client for " + framework);
        }
    }
}
