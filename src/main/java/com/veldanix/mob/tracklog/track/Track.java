/*
 * Builds a track from decoded packets fed one at a time through nextPacket. The current TrackState
 * yields the next state, a CCU header packet opens a new Record, and every packet is forwarded to
 * the current record and counted per type. Calls must follow the order nextPacket for every
 * packet, then close, then the accessors. close rejects an empty or unfinished track, and the
 * data, location and time accessors throw until close has succeeded. transitionTable records which
 * packet type may follow each state.
 */
package com.veldanix.mob.tracklog.track;

import com.veldanix.mob.tracklog.DataPoint;
import com.veldanix.mob.tracklog.TrackLoggingError;
import com.veldanix.mob.tracklog.TrackLoggingException;
import com.veldanix.mob.tracklog.helper.GnssToUtc;
import com.veldanix.mob.tracklog.packets.CcuPacket;
import com.veldanix.mob.tracklog.packets.GpsCoordinate;
import com.veldanix.mob.tracklog.packets.Packet;
import com.veldanix.mob.tracklog.packets.PacketType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Track contains a sequence of Records, each of which consists of a Header and a
 * sequence of Samples.
 *
 *
 * The Track is encoded as a Stream of Packets. A Track starts with the first Packet and
 * ends with the last Packet of the track. Log files from different track recording start
 * times might have been appended to one file.
 */
public class Track implements Serializable {


    /**
     * Each sample is taken as 50 ms after the previous one; getStopTimeMs uses this to extend the
     * last record's header time.
     */
    private static final int SAMPLING_OFFSET_MS = 50;
    /**
     * Only set through setParsedBinaryBytes and only reported by its getter and toString.
     */
    private long parsedBinaryBytes;
    private TrackState state;
    private List<Record> records;
    private Record currentRecord;
    /**
     * Every packet type is preloaded with 0, so the increment in nextPacket never unboxes a
     * missing (null) count.
     */
    private Map<PacketType, Integer> map;

    public Track() {
        state = TrackState.INITIALIZED;
        records = new ArrayList<>();
        parsedBinaryBytes = 0;
        map = new HashMap<>();

        for (PacketType packetType : PacketType.values()) {
            map.put(packetType, 0);
        }
    }

    /**
     * Turns the header's GNSS week number, seconds-of-week timestamp and leap seconds into UTC
     * milliseconds; both header packets of the record must already be set.
     */
    private long getUtcFromRecord(Record record) {
        CcuPacket ccu = record.headerCcuPacket;
        return GnssToUtc.convertToMs(ccu.weekNumber, record.headerFullLocation.sowTimestamp, ccu.leapSeconds);
    }

    /**
     * Close a track, after all packets have been consumed. Depending on the content,
     * some validation is done on the track.
     *
     * @throws TrackLoggingException
     */
    public void close() throws TrackLoggingException {
        if(records.size() == 0) {
            throw new TrackLoggingException(TrackLoggingError.BUCKET_PARSER_ERROR, "track log is empty");
        }

        // Only SAMPLE_COMPLETED and SAMPLE_NO_BIKE_COMPLETED are accepted. A track whose last
        // packet leaves a record mid-header or mid-sample is rejected as corrupted.
        if (!state.equals(TrackState.SAMPLE_COMPLETED) && !state.equals(TrackState.SAMPLE_NO_BIKE_COMPLETED))
            throw new TrackLoggingException(TrackLoggingError.BUCKET_PARSER_ERROR, "track log is corrupted");

        state = TrackState.CLOSED;
    }


    /**
     * Returns one DataPoint per record, built by Record.getData, not one per sample.
     */
    public List<DataPoint> getData() throws TrackLoggingException {
        List<DataPoint> data = new ArrayList<>();

        if (!state.equals(TrackState.CLOSED))
            throw new TrackLoggingException(TrackLoggingError.BUCKET_PARSER_ERROR, "track log is not yet complete");

        for (Record r : records) {
            data.add(r.getData());
        }

        return data;
    }

    public GpsCoordinate getLastLocation() throws TrackLoggingException {
        if (!state.equals(TrackState.CLOSED))
            throw new TrackLoggingException(TrackLoggingError.BUCKET_PARSER_ERROR, "track log is not yet complete");
        // Takes the short location of the last sample of the last record, so the last record must
        // hold at least one sample or get(-1) throws.
        return records.get(records.size() - 1).samples.get(records.get(records.size() - 1).samples.size() - 1).shortLocation.gpsCoordinate;

    }

    /**
     * Counts each record's header as one data point plus its samples: records with 10 and 5
     * samples give 17. Unlike the other accessors, this works before close.
     */
    public int getNumberDataPoints() {
        int size = 0;

        for (Record record : records) {
            size++;
            size += record.samples.size();
        }

        return size;
    }

    public long getParsedBinaryBytes() {
        return parsedBinaryBytes;
    }

    /**
     * Returns the internal list itself, so changes made by the caller change this track.
     */
    public List<Record> getRecords() {
        return records;
    }

    public int getSize() {
        return records.size();
    }

    public GpsCoordinate getStartLocation() throws TrackLoggingException {
        if (!state.equals(TrackState.CLOSED))
            throw new TrackLoggingException(TrackLoggingError.BUCKET_PARSER_ERROR, "track log is not yet complete");

        return records.get(0).headerFullLocation.gpsCoordinate;
    }


    public long getStartTimeMs() throws TrackLoggingException {
        if (!state.equals(TrackState.CLOSED))
            throw new TrackLoggingException(TrackLoggingError.BUCKET_PARSER_ERROR, "track log is not yet complete");

        return getUtcFromRecord(records.get(0));
    }


    public long getStopTimeMs() throws TrackLoggingException {
        if (!state.equals(TrackState.CLOSED))
            throw new TrackLoggingException(TrackLoggingError.BUCKET_PARSER_ERROR, "track log is not yet complete");

        Record record = records.get(records.size() - 1);
        // Example: a last record whose header converts to T ms and that holds 20 samples gives T +
        // 20 * 50 = T + 1000 ms.
        return getUtcFromRecord(record) + record.samples.size() * SAMPLING_OFFSET_MS;
    }


    public void nextPacket(Packet packet) throws TrackLoggingException {
        if (state.equals(TrackState.CLOSED))
            throw new TrackLoggingException(TrackLoggingError.BUCKET_PARSER_ERROR, "track log is closed, no packets can be appended");

        // If state.nextPacket throws, the state, records and counts all stay unchanged.
        TrackState nextState = state.nextPacket(packet);

        state = nextState;

        // A CCU packet that starts a header opens a new Record. The record is added before
        // forwarding so the CCU packet lands in it, and all later packets go to this record until
        // the next header.
        if (nextState.equals(TrackState.HEADER_CCU_PACKET_RECEIVED)) {
            currentRecord = new Record();
            records.add(currentRecord);
        }
        currentRecord.nextPacket(nextState, packet);

        // Counted only after the record has accepted the packet, so a packet that raises an
        // exception is not counted.
        map.put(packet.packetType, map.get(packet.packetType) + 1);
    }

    public void setParsedBinaryBytes(long parsedBinaryBytes) {
        this.parsedBinaryBytes = parsedBinaryBytes;
    }

    /**
     * Maps each state to the packet types allowed next and the state each one leads to; a state
     * and packet type pair with no entry has no successor here.
     */
    static Map<TrackState, Map<PacketType, TrackState>> transitionTable = new HashMap<TrackState, Map<PacketType, TrackState>>() {{
        put(TrackState.INITIALIZED, new HashMap<PacketType, TrackState>() {{
            put(PacketType.CCUPACKET, TrackState.HEADER_CCU_PACKET_RECEIVED);
        }});

        put(TrackState.HEADER_CCU_PACKET_RECEIVED, new HashMap<PacketType, TrackState>() {{
            put(PacketType.FULLLOCATION, TrackState.HEADER_FULL_LOCATION_RECEIVED);
        }});


        put(TrackState.HEADER_FULL_LOCATION_RECEIVED, new HashMap<PacketType, TrackState>() {{
            put(PacketType.HRM, TrackState.HEADER_HRM_RECEIVED);
        }});

        put(TrackState.HEADER_HRM_RECEIVED, new HashMap<PacketType, TrackState>() {{
            put(PacketType.MOTION, TrackState.HEADER_MOTION_RECEIVED);
        }});

        // After the header's motion packet, the record either carries bike data or goes straight
        // to no-bike samples of short location and motion. Bike data is a D20 followed by a D1,
        // each of any of the three bike kinds.
        put(TrackState.HEADER_MOTION_RECEIVED, new HashMap<PacketType, TrackState>() {{
            put(PacketType.FOUR_STROKE_D20, TrackState.HEADER_D20_RECEIVED);
            put(PacketType.TWO_STROKE_D20, TrackState.HEADER_D20_RECEIVED);
            put(PacketType.STREET_D20, TrackState.HEADER_D20_RECEIVED);

            put(PacketType.SHORTLOCATION, TrackState.SAMPLE_NO_BIKE_SHORT_LOCATION_RECEIVED);
        }});

        put(TrackState.HEADER_D20_RECEIVED, new HashMap<PacketType, TrackState>() {{
            put(PacketType.FOUR_STROKE_D1, TrackState.HEADER_WITH_BIKE_COMPLETED);
            put(PacketType.TWO_STROKE_D1, TrackState.HEADER_WITH_BIKE_COMPLETED);
            put(PacketType.STREET_D1, TrackState.HEADER_WITH_BIKE_COMPLETED);
        }});

        put(TrackState.HEADER_WITH_BIKE_COMPLETED, new HashMap<PacketType, TrackState>() {{
            put(PacketType.SHORTLOCATION, TrackState.SAMPLE_SHORT_LOCATION_RECEIVED);
        }});

        put(TrackState.SAMPLE_SHORT_LOCATION_RECEIVED, new HashMap<PacketType, TrackState>() {{
            put(PacketType.MOTION, TrackState.SAMPLE_MOTION_RECEIVED);
        }});

        // A bike sample is short location, motion, then a D20 packet of any bike kind.
        put(TrackState.SAMPLE_MOTION_RECEIVED, new HashMap<PacketType, TrackState>() {{
            put(PacketType.FOUR_STROKE_D20, TrackState.SAMPLE_COMPLETED);
            put(PacketType.TWO_STROKE_D20, TrackState.SAMPLE_COMPLETED);
            put(PacketType.STREET_D20, TrackState.SAMPLE_COMPLETED);
        }});


        // From a completed sample, either another sample follows or a CCU packet starts a new
        // record, which is how logs appended from several recordings are split.
        put(TrackState.SAMPLE_COMPLETED, new HashMap<PacketType, TrackState>() {{
            put(PacketType.SHORTLOCATION, TrackState.SAMPLE_SHORT_LOCATION_RECEIVED);
            put(PacketType.CCUPACKET, TrackState.HEADER_CCU_PACKET_RECEIVED);
        }});

        put(TrackState.SAMPLE_NO_BIKE_SHORT_LOCATION_RECEIVED, new HashMap<PacketType, TrackState>() {{
            put(PacketType.MOTION, TrackState.SAMPLE_NO_BIKE_COMPLETED);
        }});

        put(TrackState.SAMPLE_NO_BIKE_COMPLETED, new HashMap<PacketType, TrackState>() {{
            put(PacketType.SHORTLOCATION, TrackState.SAMPLE_NO_BIKE_SHORT_LOCATION_RECEIVED);
            put(PacketType.CCUPACKET, TrackState.HEADER_CCU_PACKET_RECEIVED);
        }});
    }};


    /***
     * Print all information about this track.
     *
     * @return string with all data
     */
    @Override
    public String toString() {
        // HashMap iteration order is unspecified, so the count lines may come in any order; names
        // are padded to 29 characters and counts to 6 digits.
        StringBuilder m = new StringBuilder();
        for (PacketType per : map.keySet()) {
            m.append(String.format("%-29s %6d\n", per, map.get(per)));
        }
        // the number of parsed binary bytes is not part of the packet counts and is appended separately
        m.append(String.format("%-29s %6d\n", "Parsed binary bytes", parsedBinaryBytes));
        return m.toString();
    }

}
