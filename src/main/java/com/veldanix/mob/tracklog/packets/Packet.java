/*
 * A packet of the binary track log: a two-byte type header (PacketType) followed by
 * PacketType.length() bytes of body, big-endian.
 */
package com.veldanix.mob.tracklog.packets;

import java.io.Serializable;

public abstract class Packet implements Serializable {
    public final PacketType packetType;

    protected Packet(PacketType packetType) {
        this.packetType = packetType;
    }
}
