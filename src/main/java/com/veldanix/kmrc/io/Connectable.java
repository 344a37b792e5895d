/*
 * Something that connects over a KSocket: establishing with a given socket or one made by its
 * socket factory, reconnect policy, waiting for states, and closing.
 */
package com.veldanix.kmrc.io;

import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.KSocketFactory;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;

import java.io.IOException;

public interface Connectable {
    void establish(KSocket ksocket) throws RuntimeException;

    void establish(KTransportProtocol proto, TransportMap transportMap, String serverAddress) throws IOException, RuntimeException;

    void closeConnection() throws RuntimeException;

    void disconnect() throws RuntimeException;

    long getReconnectTimer();

    void setReconnectTimer(long reconnectTimer);

    boolean isShallReconnect();

    void setShallReconnect(boolean shallReconnect);

    boolean isShallReconnectOnError();

    void setShallReconnectOnError(boolean shallReconnectOnError);

    KSocket ksocket();

    ConnectionState state();

    void setSocketFactory(KSocketFactory kSocketFactory);

    void wait4Connected();

    void wait4ReadyToEstablish();
}
