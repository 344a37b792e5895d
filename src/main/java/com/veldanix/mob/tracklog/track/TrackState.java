/*
 * Where the parsing of a track log stands; the packet that may come next in each state is given by
 * Track's transition table.
 */
package com.veldanix.mob.tracklog.track;

import com.veldanix.mob.tracklog.TrackLoggingError;
import com.veldanix.mob.tracklog.TrackLoggingException;
import com.veldanix.mob.tracklog.packets.Packet;
import com.veldanix.mob.tracklog.packets.PacketType;

import java.util.Map;

public enum TrackState {
    INITIALIZED,
    HEADER_CCU_PACKET_RECEIVED,
    HEADER_FULL_LOCATION_RECEIVED,
    HEADER_HRM_RECEIVED,
    HEADER_MOTION_RECEIVED,
    HEADER_D20_RECEIVED,
    HEADER_WITH_BIKE_COMPLETED,
    SAMPLE_SHORT_LOCATION_RECEIVED,
    SAMPLE_MOTION_RECEIVED,
    SAMPLE_COMPLETED,
    SAMPLE_NO_BIKE_SHORT_LOCATION_RECEIVED,
    SAMPLE_NO_BIKE_COMPLETED,
    CLOSED;

    public TrackState nextPacket(Packet packet) throws TrackLoggingException {
        Map<PacketType, TrackState> next = Track.transitionTable.get(this);
        TrackState state = next == null ? null : next.get(packet.packetType);
        if (state == null) {
            throw new TrackLoggingException(TrackLoggingError.BUCKET_PARSER_ERROR,
                    "packet " + packet.packetType + " not expected in state " + this);
        }
        return state;
    }
}
