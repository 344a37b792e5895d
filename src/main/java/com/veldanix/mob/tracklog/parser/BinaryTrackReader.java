/*
 * Parses a binary track log (a downloaded bucket) packet by packet into a closed Track: each packet
 * is a two-byte type header and a body of the type's length. A stream ending inside a packet, an
 * unknown type or a packet out of order is a TrackLoggingException.
 */
package com.veldanix.mob.tracklog.parser;

import com.veldanix.mob.tracklog.TrackLoggingError;
import com.veldanix.mob.tracklog.TrackLoggingException;
import com.veldanix.mob.tracklog.packets.CcuPacket;
import com.veldanix.mob.tracklog.packets.FullLocation;
import com.veldanix.mob.tracklog.packets.Hrm;
import com.veldanix.mob.tracklog.packets.Motion;
import com.veldanix.mob.tracklog.packets.Offroad4StrokeD1;
import com.veldanix.mob.tracklog.packets.Offroad4StrokeD20;
import com.veldanix.mob.tracklog.packets.Packet;
import com.veldanix.mob.tracklog.packets.PacketType;
import com.veldanix.mob.tracklog.packets.ShortLocation;
import com.veldanix.mob.tracklog.packets.UnparsedPacket;
import com.veldanix.mob.tracklog.packets.UnsignedDataInputStream;
import com.veldanix.mob.tracklog.track.Track;

import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

public class BinaryTrackReader {
    /**
     * Reads packets until the stream ends exactly at a packet boundary and hands each one to the
     * Track, whose state checks the order. Only then are the byte count stored and the track
     * closed. The input stream is not closed here, so the caller still owns it.
     */
    public Track parse(@NotNull InputStream inputStream) throws TrackLoggingException {
        UnsignedDataInputStream in = new UnsignedDataInputStream(inputStream);
        Track track = new Track();
        // Each packet adds 2 header bytes plus its type's body length. The total is stored only if
        // the loop ends without an exception.
        long parsed = 0;
        byte[] header = new byte[2];
        while (true) {
            int first;
            try {
                // read() returns -1 only at the end of the stream, and here that ends the loop
                // only between packets. If the stream ends after the first header byte, readByte
                // throws an EOFException, which is caught below.
                first = in.read();
                if (first < 0) {
                    break;
                }
                header[0] = (byte) first;
                header[1] = in.readByte();
            } catch (IOException e) {
                throw new TrackLoggingException(TrackLoggingError.BUCKET_PARSER_ERROR, "track log ends inside a packet header");
            }
            PacketType type = PacketType.valueOf(header);
            // The packet's body is read before Track.nextPacket checks its order, so a packet out
            // of order has already consumed its bytes when the exception comes.
            track.nextPacket(read(type, in));
            // This counts the type's declared length, not the bytes actually read, which matches
            // only because every reader consumes exactly that many.
            parsed += 2 + type.length();
        }
        track.setParsedBinaryBytes(parsed);
        // A track is closed and returned only after a clean end of stream. Any exception on the
        // way returns no Track at all.
        track.close();
        return track;
    }

    /**
     * Picks the packet class for the type. Types with no dedicated class fall to UnparsedPacket,
     * which still reads type.length() bytes, so the next two bytes read are again a header.
     */
    private static Packet read(PacketType type, UnsignedDataInputStream in) throws TrackLoggingException {
        switch (type) {
            case CCUPACKET:
                return new CcuPacket(in);
            case FULLLOCATION:
                return new FullLocation(in);
            case SHORTLOCATION:
                return new ShortLocation(in);
            case HRM:
                return new Hrm(in);
            case MOTION:
                return new Motion(in);
            case FOUR_STROKE_D20:
                return new Offroad4StrokeD20(in);
            case FOUR_STROKE_D1:
                return new Offroad4StrokeD1(in);
            default:
                return new UnparsedPacket(type, in);
        }
    }
}
