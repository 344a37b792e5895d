/*
 * One record of a track log: its header (CCU packet, full location, heart rate, motion and, with a
 * bike, the bike's D20 and D1 packets) and the samples after it (short location, motion and, with
 * a bike, D20).
 */
package com.veldanix.mob.tracklog.track;

import com.veldanix.mob.tracklog.DataPoint;
import com.veldanix.mob.tracklog.helper.GnssToUtc;
import com.veldanix.mob.tracklog.packets.CcuPacket;
import com.veldanix.mob.tracklog.packets.FullLocation;
import com.veldanix.mob.tracklog.packets.GpsCoordinate;
import com.veldanix.mob.tracklog.packets.Hrm;
import com.veldanix.mob.tracklog.packets.Motion;
import com.veldanix.mob.tracklog.packets.Packet;
import com.veldanix.mob.tracklog.packets.ShortLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Record implements Serializable {
    /**
     * Samples without a bike end with their motion packet, so d20 stays null in them.
     */
    public static class Sample implements Serializable {
        public ShortLocation shortLocation;
        public Motion motion;
        public Packet d20;
    }

    public CcuPacket headerCcuPacket;
    public FullLocation headerFullLocation;
    public Hrm headerHrm;
    public Motion headerMotion;
    public Packet headerD20;
    public Packet headerD1;
    public final List<Sample> samples = new ArrayList<>();

    /**
     * The state argument names what was just received; for example, HEADER_HRM_RECEIVED stores the
     * packet as headerHrm. The cast in each case needs the packet's class to match that state, or
     * a ClassCastException follows. Motion and D20 packets of a sample fill the Sample added last,
     * so a sample's short location must come first; otherwise samples.get(-1) throws an
     * IndexOutOfBoundsException.
     */
    void nextPacket(TrackState state, Packet packet) {
        switch (state) {
            case HEADER_CCU_PACKET_RECEIVED:
                headerCcuPacket = (CcuPacket) packet;
                break;
            case HEADER_FULL_LOCATION_RECEIVED:
                headerFullLocation = (FullLocation) packet;
                break;
            case HEADER_HRM_RECEIVED:
                headerHrm = (Hrm) packet;
                break;
            case HEADER_MOTION_RECEIVED:
                headerMotion = (Motion) packet;
                break;
            case HEADER_D20_RECEIVED:
                headerD20 = packet;
                break;
            // This state is reached by the D1 packet, which ends a header with a bike.
            case HEADER_WITH_BIKE_COMPLETED:
                headerD1 = packet;
                break;
            case SAMPLE_SHORT_LOCATION_RECEIVED:
            // In both the bike and the no-bike flow, a short location opens a new Sample.
            case SAMPLE_NO_BIKE_SHORT_LOCATION_RECEIVED:
                Sample sample = new Sample();
                sample.shortLocation = (ShortLocation) packet;
                samples.add(sample);
                break;
            case SAMPLE_MOTION_RECEIVED:
            // The no-bike flow completes on its motion packet, so that packet fills the same slot
            // as in the bike flow.
            case SAMPLE_NO_BIKE_COMPLETED:
                samples.get(samples.size() - 1).motion = (Motion) packet;
                break;
            case SAMPLE_COMPLETED:
                samples.get(samples.size() - 1).d20 = packet;
                break;
            // INITIALIZED, CLOSED and the other states store nothing.
            default:
                break;
        }
    }

    /**
     * Needs headerCcuPacket and headerFullLocation to be set, or a NullPointerException follows.
     * For example, week 2000, time of week 3,600,000 ms and 18 leap seconds give 315,964,800,000 +
     * 1,209,600,000,000 + 3,600,000 - 18,000 = 1,525,568,382,000 ms. The position comes from the
     * header only; samples are not used.
     */
    public DataPoint getData() {
        GpsCoordinate position = headerFullLocation.gpsCoordinate;
        long utc = GnssToUtc.convertToMs(headerCcuPacket.weekNumber, headerFullLocation.sowTimestamp, headerCcuPacket.leapSeconds);
        return new DataPoint(utc, position.latitude, position.longitude, position.altitude);
    }
}
