/*
 * Receives each payload joined from its blocks, and the loss of a payload whose blocks did not
 * all arrive.
 */
package com.veldanix.kmrc.io.connection.impl;

public interface PacketizerJoiner {
    void joined(byte[] payload);

    void packetLoss();
}
