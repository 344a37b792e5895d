/*
 * Holds the transport service (TransportMap) a shell's connect and accept commands use.
 */
package com.veldanix.mob.cmd;

import com.veldanix.kmrc.TransportMap;

import org.jetbrains.annotations.NotNull;

public interface TransportMapGetterSetter {
    TransportMap get();

    void set(@NotNull TransportMap transportMap);
}
