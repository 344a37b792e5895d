/*
 * States of an endpoint's connection: ready to establish, linking (socket being set up),
 * connected, closed.
 */
package com.veldanix.kmrc.io;

public enum ConnectionState {
    READY_TO_ESTABLISH, START_LINKING, LINKING, CONNECTED, CLOSED
}
