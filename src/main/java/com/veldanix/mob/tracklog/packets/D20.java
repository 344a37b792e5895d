/*
 * Bike data sent 20 times a second (in the record header and in each sample).
 */
package com.veldanix.mob.tracklog.packets;

public abstract class D20 extends Packet {
    protected D20(PacketType packetType) {
        super(packetType);
    }
}
