/*
 * States of a Connection: created, connecting (client), listening (server), established, closed.
 */
package com.veldanix.kmrc.io.connection;

public enum ConState {
    INITIALIZED,
    CONNECTING,
    LISTEN,
    ESTABLISHED,
    CLOSED
}
