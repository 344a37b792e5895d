/*
 * Makes the Wi-Fi configuration client of a framework.
 */
package com.veldanix.mob.services.wifi;

import com.veldanix.kmrc.Framework;
import com.veldanix.mob.services.wifi.impl.kmrc.WifiClientKmrcImpl;

public class WifiClientFactory {
    public WifiClient create(Framework framework, WifiClientListener listener) {
        // Only KMRC has a Wi-Fi client; any other framework throws IllegalArgumentException
        // instead of returning null, so a new framework needs its own case here.
        switch (framework) {
            case KMRC:
                return new WifiClientKmrcImpl(listener);
            default:
                throw new IllegalArgumentException("no wifi client for " + framework);
        }
    }
}
