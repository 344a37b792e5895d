/*
 * Makes the Wi-Fi configuration server of a framework.
 */
package com.veldanix.mob.services.wifi;

import com.veldanix.kmrc.Framework;
import com.veldanix.mob.services.wifi.impl.kmrc.WifiServerKmrcImpl;

public class WifiServerFactory {
    public WifiServer create(Framework framework, WifiServerListener listener) {
        // Builds the server around the listener that answers each request; a framework other than
        // KMRC throws IllegalArgumentException instead of returning null.
        switch (framework) {
            case KMRC:
                return new WifiServerKmrcImpl(listener);
            default:
                throw new IllegalArgumentException("no wifi server for " + framework);
        }
    }
}
