/*
 * Stand-in for the track logger of a bike's CCU (a device): it records a ride in the CCU's binary
 * track log format (packets of PacketType: per second a record header - CCU packet with GNSS week
 * and leap seconds, full location, heart rate, motion, the bike's four-stroke D20 and D1 - then
 * 19 samples 50 ms apart - short location, motion, D20; a ride recorded withoutBike has no D20
 * and D1 packets, as the CCU logs when it gets no bike data). The ride is computed, not canned: it
 * starts at the given UTC time and position and goes on at the given speed and heading; engine
 * speed and throttle follow the speed. The CCU's logging service (the server side of the bucket
 * download) is not in the tree, so main hands the recorded log to the library's TrackRepo as the
 * bucket downloader does (onBucketReceived), which keeps it in the track repository the track-log
 * tools read (~/<mobsdk.TrackRepoDirectory>, user = user.name, CCU "tcp:127.0.0.1").
 * main: java ... com.veldanix.mob.standin.StandInTrackLog [<seconds> [<lat> <lon> [<km/h> [<heading>]]]]
 */
package com.veldanix.mob.standin;

import com.veldanix.kmrc.request_response.Result;
import com.veldanix.mob.tracklog.FileSystemTrackDatabaseImpl;
import com.veldanix.mob.tracklog.TrackRepo;
import com.veldanix.mob.tracklog.helper.GnssToUtc;
import com.veldanix.mob.tracklog.packets.PacketType;
import com.veldanix.mob.utils.MobsdkConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public class StandInTrackLog {
    public static final int LEAP_SECONDS = 18;
    public static final int SAMPLES_PER_RECORD = 19;
    private static final long WEEK_MS = 7L * 24 * 60 * 60 * 1000;
    private static final double EARTH_RADIUS_M = 6371000.0;
    private static final byte[] MINOR = {(byte) 0xF0, (byte) 0xAA, (byte) 0x44, (byte) 0xBB, (byte) 0x55, (byte) 0xE1, (byte) 0xE2};

    private final long startUtcMs;
    private final double speedMps;
    private final double headingDeg;
    private double latitude;
    private double longitude;
    private long sessionCounter = 1;
    private boolean bike = true;

    public StandInTrackLog(long startUtcMs, double latitude, double longitude, double speedKmh, double headingDeg) {
        this.startUtcMs = startUtcMs;
        this.latitude = latitude;
        this.longitude = longitude;
        this.speedMps = speedKmh / 3.6;
        this.headingDeg = headingDeg;
    }

    /** Records position and motion only, without the bike's data. */
    public StandInTrackLog withoutBike() {
        bike = false;
        return this;
    }

    /** The binary track log of the given number of seconds of the ride (one record a second). */
    public byte[] record(int seconds) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int s = 0; s < seconds; s++) {
            long gpsMs = startUtcMs + s * 1000L - GnssToUtc.GPS_EPOCH_MS + LEAP_SECONDS * 1000L;
            header(out, PacketType.CCUPACKET);
            out.writeShort((int) (gpsMs / WEEK_MS));
            out.writeByte(LEAP_SECONDS);
            out.writeByte(1);
            out.writeInt((int) sessionCounter);
            header(out, PacketType.FULLLOCATION);
            out.writeInt((int) (gpsMs % WEEK_MS));
            position(out);
            out.writeByte(9);
            header(out, PacketType.HRM);
            out.writeByte(0);
            motion(out);
            if (bike) {
                d20(out);
                header(out, PacketType.FOUR_STROKE_D1);
                out.writeByte(172);
                out.writeByte(90 + 40);
                out.writeByte(0x40);
            }
            for (int n = 0; n < SAMPLES_PER_RECORD; n++) {
                advance(0.05);
                header(out, PacketType.SHORTLOCATION);
                position(out);
                motion(out);
                if (bike) {
                    d20(out);
                }
            }
            advance(0.05);
        }
        sessionCounter++;
        return bytes.toByteArray();
    }

    private static void header(DataOutputStream out, PacketType type) throws IOException {
        out.writeByte(0x24);
        out.writeByte(MINOR[type.ordinal()]);
    }

    private void advance(double seconds) {
        double distance = speedMps * seconds;
        latitude += Math.toDegrees(distance * Math.cos(Math.toRadians(headingDeg)) / EARTH_RADIUS_M);
        longitude += Math.toDegrees(distance * Math.sin(Math.toRadians(headingDeg)) / (EARTH_RADIUS_M * Math.cos(Math.toRadians(latitude))));
    }

    private void position(DataOutputStream out) throws IOException {
        out.writeInt((int) Math.round(latitude * 1e7));
        out.writeInt((int) Math.round(longitude * 1e7));
        out.writeShort(5000);
        out.writeShort((int) Math.round(speedMps * 100));
        out.writeShort((int) Math.round(headingDeg * 100));
    }

    private void motion(DataOutputStream out) throws IOException {
        header(out, PacketType.MOTION);
        out.writeShort(0);
        out.writeShort(0);
        out.writeShort(1000);
        for (int i = 0; i < 4; i++) {
            out.writeShort(0);
        }
    }

    /** Four-stroke D20: engine speed (x2, 16 bit), throttle (x2, 7 bit) and gear (3 bit) in its bit layout. */
    private void d20(DataOutputStream out) throws IOException {
        header(out, PacketType.FOUR_STROKE_D20);
        int gear = Math.max(1, Math.min(6, (int) (speedMps * 3.6 / 20) + 1));
        int rpm = Math.min(16000, (int) (speedMps * 3.6 * 1000 / (gear * 8)) + 1500);
        int throttle = (int) Math.min(127, speedMps * 2);
        int raw = rpm << 1;
        out.writeByte(raw >> 8);
        out.writeByte(raw & 0xFE);
        out.writeByte((throttle << 1) | ((gear >> 2) & 1));
        out.writeByte((gear & 3) << 6);
        out.writeByte(0);
    }

    public static void main(String[] args) throws Exception {
        int seconds = args.length > 0 ? Integer.parseInt(args[0]) : 60;
        double lat = args.length > 2 ? Double.parseDouble(args[1]) : 47.8095;
        double lon = args.length > 2 ? Double.parseDouble(args[2]) : 13.0550;
        double kmh = args.length > 3 ? Double.parseDouble(args[3]) : 50;
        double heading = args.length > 4 ? Double.parseDouble(args[4]) : 90;
        byte[] log = new StandInTrackLog(System.currentTimeMillis() - seconds * 1000L, lat, lon, kmh, heading).record(seconds);
        File repository = new File(System.getProperty("user.home"), MobsdkConfig.get("mobsdk.TrackRepoDirectory"));
        Result result = new TrackRepo(new FileSystemTrackDatabaseImpl(repository))
                .onBucketReceived(System.getProperty("user.name"), "tcp:127.0.0.1", 1, 1, log);
        System.out.println("track log of " + seconds + " s (" + log.length + " bytes) -> " + repository + ": " + result.getResponseCode());
    }
}
