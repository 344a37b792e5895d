/*
 * The transport a shell's connect and accept commands use: the service mapping and the protocol.
 */
package com.veldanix.kmrc.shell.cmd;

import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;

public interface TransportInfo {
    TransportMap getTransportMap();

    KTransportProtocol getTransportProtocol();

    void setTransportType(KTransportProtocol transportType);
}
