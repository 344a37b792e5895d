/*
 * Server of a CCU's Wi-Fi configuration service.
 */
package com.veldanix.mob.services.wifi;

import com.veldanix.kmrc.io.Connectable;

public interface WifiServer extends Connectable {
}
