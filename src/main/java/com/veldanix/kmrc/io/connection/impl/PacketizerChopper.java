/*
 * Receives each block a payload is chopped into, ready to be sent as one datagram.
 */
package com.veldanix.kmrc.io.connection.impl;

import com.veldanix.kmrc.exceptions.KTransportException;

public interface PacketizerChopper {
    void chopped(byte[] block) throws KTransportException;
}
