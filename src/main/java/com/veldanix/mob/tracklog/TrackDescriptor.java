/*
 * Groups consecutive buckets into one track and exposes the track's time span, its deletion and
 * its decoded data points. The first bucket supplies the track id, ccu id and start time, and the
 * last bucket supplies the stop time, so the list must be in start-time order, as TrackRepo builds
 * it. The database reference is kept so that delete can remove each bucket by id. getDataPoints
 * decodes each bucket payload with BinaryTrackReader and joins the results in list order.
 */
package com.veldanix.mob.tracklog;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.veldanix.kmrc.request_response.exceptions.RrException;
import com.veldanix.mob.ccu.CcuServiceError;
import com.veldanix.mob.tracklog.parser.BinaryTrackReader;
import com.veldanix.mob.tracklog.track.Track;
import com.veldanix.mob.utils.MobsdkConfig;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TrackDescriptor implements Serializable, Comparable<TrackDescriptor> {
    @Expose public final String id;
    @Expose public final String ccuDeviceId;
    @Expose public final long trackStartTimeMs;
    @Expose public final long trackStopTimeMs;

    private final TrackDataBase trackDataBase;

    /**
     * This field is public and mutable, and delete and getDataPoints use whichever list it holds
     * at call time.
     */
    public List<Bucket> bucketList;

    /**
     * The constructor is package-private, so descriptors are made inside this package, for example
     * by TrackRepo. An empty list throws LOG_SERVICE_NO_BUCKETS_AVAILABLE before any field is set.
     */
    TrackDescriptor(@NotNull List<Bucket> bucketList, @NotNull TrackDataBase trackDataBase) throws TrackLoggingException {
        if(bucketList.size() == 0) {
            throw new TrackLoggingException(CcuServiceError.LOG_SERVICE_NO_BUCKETS_AVAILABLE);
        }
        this.trackDataBase = trackDataBase;
        // The track id is the first bucket's id, and getTrackDescriptorById matches against it.
        this.id = bucketList.get(0).id;
        this.ccuDeviceId = bucketList.get(0).ccuId;
        this.trackStartTimeMs = bucketList.get(0).startTs;
        this.trackStopTimeMs = bucketList.get(bucketList.size() - 1).endTs;
        this.bucketList = bucketList;
    }

    @Override
    public int compareTo(@NotNull TrackDescriptor o) {
        if(trackStartTimeMs == o.trackStartTimeMs) {
            return 0;
        }
        // The order is reversed: a start of 2000 sorts before 1000, so sorted lists put the newest
        // track first.
        return trackStartTimeMs < o.trackStartTimeMs ? 1 : -1;
    }

    public void delete() {
        for(Bucket bucket : bucketList) {
            trackDataBase.deleteBucket(bucket.id);
        }
    }

    public DataPoint[] getDataPoints() throws TrackLoggingException {
        BinaryTrackReader btr = new BinaryTrackReader();
        List<DataPoint> dataPoints = new ArrayList<>();
        for(Bucket bucket : bucketList) {
            // Buckets without a payload add no points. A parse failure in any bucket throws, and
            // the points already gathered are not returned.
            if(bucket.bucket != null) {
                Track track = btr.parse(new ByteArrayInputStream(bucket.bucket));
                dataPoints.addAll(track.getData());
            }
        }
        return dataPoints.toArray(new DataPoint[0]);
    }


    @Override
    public String toString() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create().toJson(this);
    }

    /**
     * Demo entry point: it opens the repository under the user's home directory, loads tracks for
     * the current OS user and a loopback ccu id, and prints each track's data point count.
     */
    public static void main(String[] args) {
        File defaultTrackRepository = new File(System.getProperty("user.home"),
                MobsdkConfig.get("mobsdk.TrackRepoDirectory"));
        TrackRepo trackRepo = null;

        try {
            trackRepo = new TrackRepo(new FileSystemTrackDatabaseImpl(defaultTrackRepository));
            List<TrackDescriptor> trackDescriptorList = trackRepo.getTrackDescriptors(
                    System.getProperty("user.name"),
                    "tcp:127.0.0.1");
            for(TrackDescriptor trackDescriptor : trackDescriptorList) {
                DataPoint[] dataPoints = trackDescriptor.getDataPoints();
                System.out.println("Track " + trackDescriptor.id + " got " + dataPoints.length + " Datapoints");
            }
        } catch(RrException rre) {
            System.err.println(rre.getMessage());
        }
    }
}
