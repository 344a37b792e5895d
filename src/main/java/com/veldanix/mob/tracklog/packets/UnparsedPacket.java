/*
 * A packet whose body this library does not read (two-stroke and street bike data): its bytes kept
 * as they came.
 */
package com.veldanix.mob.tracklog.packets;

import com.veldanix.mob.tracklog.TrackLoggingError;
import com.veldanix.mob.tracklog.TrackLoggingException;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class UnparsedPacket extends Packet {
    public final byte[] body;

    public UnparsedPacket(@NotNull PacketType packetType, @NotNull UnsignedDataInputStream in) throws TrackLoggingException {
        super(packetType);
        body = new byte[packetType.length()];
        try {
            in.readFully(body);
        } catch (IOException e) {
            throw new TrackLoggingException(TrackLoggingError.INTERNAL_IO_ERROR, e.getMessage());
        }
    }
}
