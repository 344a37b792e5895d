/*
 * The communication frameworks the CCU services can run on; KMRC is the socket based
 * request/response framework of this library.
 */
package com.veldanix.kmrc;

public enum Framework {
    KMRC
}
