/*
 * One KMRC service of a CCU as its DataBase lists it: the transport protocol, the service's entry
 * in the transport map (its port) and the CCU address it is reached on.
 */
package com.veldanix.mob;

import com.google.gson.annotations.Expose;
import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;

public class Service {
    @Expose
    private final KTransportProtocol protocol;

    @Expose
    private final TransportMap transportMap;

    @Expose
    private final String address;

    public Service(KTransportProtocol protocol, TransportMap transportMap, String address) {
        this.protocol = protocol;
        this.transportMap = transportMap;
        this.address = address;
    }
}
