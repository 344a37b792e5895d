/*
 * One step of a loop run by AsyncLooper; returning false ends the loop.
 */
package com.veldanix.kmrc.io.connection.impl;

public interface Loopable {
    boolean loop();
}
