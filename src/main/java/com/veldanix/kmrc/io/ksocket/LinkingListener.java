/*
 * Told when a socket starts linking to its peer.
 */
package com.veldanix.kmrc.io.ksocket;

public interface LinkingListener {
    void linking();
}
