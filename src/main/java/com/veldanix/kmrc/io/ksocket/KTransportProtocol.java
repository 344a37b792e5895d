/*
 * Transport protocols a KSocket can run on.
 */
package com.veldanix.kmrc.io.ksocket;

public enum KTransportProtocol {
    TCP, UDP, RFCOMM
}
