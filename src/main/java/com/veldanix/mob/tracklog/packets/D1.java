/*
 * Bike data sent once a second (the record header's bike packet).
 */
package com.veldanix.mob.tracklog.packets;

public abstract class D1 extends Packet {
    protected D1(PacketType packetType) {
        super(packetType);
    }
}
