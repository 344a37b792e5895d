/*
 * Receives downloaded buckets, stores them through a TrackDataBase, and regroups stored buckets
 * into tracks on request. onBucketReceived parses each payload to learn its start and stop time,
 * builds the bucket id from user, ccu and start time, and saves the bucket; corrupt payloads are
 * logged and skipped. The remaining receiver callbacks forward download events to the application
 * receiver, which must be set with setAppReceiver before the downloader reports anything.
 * getTrackDescriptors sorts a user's buckets by start time and splits them wherever the gap
 * between one bucket's end and the next one's start exceeds fifteen minutes.
 */
package com.veldanix.mob.tracklog;

import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.RrResponseCodes;
import com.veldanix.kmrc.request_response.exceptions.RrInternallException;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.mob.StandardKLogger;
import com.veldanix.mob.ccu.BucketDownloader;
import com.veldanix.mob.ccu.CcuServiceEvent;
import com.veldanix.mob.ccu.CcuServices;
import com.veldanix.mob.tracklog.parser.BinaryTrackReader;
import com.veldanix.mob.tracklog.track.Track;
import com.veldanix.mob.utils.MobsdkConfig;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TrackRepo implements BucketDownloader.Receiver {

    /**
     * Fifteen minutes in milliseconds: 15 * 60 * 1000 = 900000.
     */
    private static final long NEW_TRACK_THRESHOLD = 15 * 60 * 1000;

    private final TrackDataBase trackDataBase;
    private TrackDownloadReceiver appReceiver;
    /**
     * This stays null with the one-argument constructor, so onBucketReceived checks it before
     * logging.
     */
    private KLogger kLogger = null;

    public TrackRepo(@NotNull TrackDataBase trackDataBase) {
        this.trackDataBase = trackDataBase;
    }

    public TrackRepo(@NotNull TrackDataBase trackDataBase, KLogger kLogger) {
        this.trackDataBase = trackDataBase;
        this.kLogger = kLogger;
    }

    public List<TrackDescriptor> getTrackDescriptors(String userId, String ccuId) throws TrackLoggingException {
        List<TrackDescriptor> trackDescriptors = new ArrayList<>();

        List<Bucket> buckets = trackDataBase.getBuckets(userId, ccuId);

        if(buckets.size() == 0) {
            return trackDescriptors;
        }

        // The sort must come before the split, because the gap test compares each bucket only with
        // the one before it.
        Collections.sort(buckets);
        List<Bucket> bucketList = new ArrayList<>();
        // Starting with the first bucket means the first iteration compares that bucket with
        // itself. Its gap, startTs - endTs, does not exceed the threshold when its end is at or
        // after its start, so no descriptor is built from the still-empty list.
        Bucket current = buckets.get(0);

        for(Bucket bucket : buckets) {
            // Example: the previous bucket ends at 1000000 and this one starts at 1900001, so the
            // gap of 900001 ms exceeds 900000 and a new track begins. A gap of exactly 900000
            // stays in the same track.
            boolean isTrackStart = (bucket.startTs - current.endTs) > NEW_TRACK_THRESHOLD;

            if(isTrackStart) {
                // creating new track, but finish previous first
                TrackDescriptor trackDescriptor = new TrackDescriptor(bucketList, trackDataBase);
                trackDescriptors.add(trackDescriptor);
                bucketList = new ArrayList<>();
            }

            bucketList.add(bucket);
            current = bucket;
        }
        // The last group is never followed by a gap, so it is closed here. buckets is non-empty at
        // this point, so this list holds at least one bucket.
        trackDescriptors.add(new TrackDescriptor(bucketList, trackDataBase));
        // The sort uses TrackDescriptor's reversed ordering, so the newest track comes first.
        Collections.sort(trackDescriptors);
        return trackDescriptors;
    }

    public TrackDescriptor getTrackDescriptorById(String trackId, String userId, String ccuId)
        throws TrackLoggingException {

        // Every call rebuilds all descriptors, which re-reads every file of the user from the
        // database.
        for(TrackDescriptor trackDescriptor: getTrackDescriptors(userId, ccuId)) {
            if(trackDescriptor.id.equals(trackId)) {
                return trackDescriptor;
            }
        }
        throw new TrackLoggingException(TrackLoggingError.TRACK_NOT_FOUND, TrackLoggingError.TRACK_NOT_FOUND.description());
    }

    /**
     * Demo entry point: it registers this repo as a listener on a TCP bucket downloader, installs
     * an app receiver that writes to the logger, then looks up the newest track again by its id.
     */
    public static void main(String[] args) {
        File defaultTrackRepository = new File(System.getProperty("user.home"),
                MobsdkConfig.get("mobsdk.TrackRepoDirectory"));
        KLogger kl = new StandardKLogger();
        TrackRepo trackRepo = null;
        TrackDescriptor trackDescriptor;

        try {
            BucketDownloader bucketDownloader = CcuServices.getBucketDownloader(KTransportProtocol.TCP);
            trackRepo = new TrackRepo(new FileSystemTrackDatabaseImpl(defaultTrackRepository));
            bucketDownloader.addListener(trackRepo);

            trackRepo.setAppReceiver(new TrackDownloadReceiver() {
                @Override
                public void onError(@NotNull Result result) {
                    kl.logErr("Error occured: " +
                            result.getResponseCode() + " " +
                            (result.getReason() != null ? result.getReason() : ""));
                }

                @Override
                public void onEvent(@NotNull CcuServiceEvent ccuServiceEvent) {

                }

                @Override
                public void onProgress(int progressPercent) {
                    kl.log("Progress: " + progressPercent);
                }

                @Override
                public void onSuccess(@NotNull String ccuId, int count) {
                    kl.log("Success: downloaded " + count + " bucket(s) from " + ccuId);
                }
            });

            List<TrackDescriptor> trackDescriptorList = trackRepo.getTrackDescriptors(
                    System.getProperty("user.name"),
                    "tcp:127.0.0.1");
            if(!trackDescriptorList.isEmpty()) {
                trackDescriptor = trackDescriptorList.get(0);
                trackRepo.getTrackDescriptorById(trackDescriptor.id, System.getProperty("user.name"), "tcp:127.0.0.1");
            }
        } catch(TrackLoggingException | RrInternallException rte) {
            System.err.println(rte.getMessage());
        }

    }

    @Override
    public Result onBucketReceived(
            @NotNull String userId,
            @NotNull String ccuId,
            int bucketCounter,
            int totalBuckets,
            @NotNull byte[] data) {

        BinaryTrackReader binaryTrackReader = new BinaryTrackReader();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        Track track;
        try {
            // The payload must be parsed to learn the track's start and stop times, which become
            // the bucket id and the file name.
            track = binaryTrackReader.parse(byteArrayInputStream);
        } catch(TrackLoggingException tle) {
            // bucket corrupted, we continue with the next bucket
            if(kLogger != null) {
                kLogger.logErr("corrupted bucket received, bucket skipped");
            }
            // SUCCESS is returned even for a corrupt bucket, so the download continues with the
            // next bucket.
            return new Result(RrResponseCodes.SUCCESS);
        }
        if (track != null) {
            try {
                String bucketId = userId + "-" + ccuId + "-" + track.getStartTimeMs();
                Bucket bucket = new Bucket(bucketId, ccuId, "",
                        track.getStartTimeMs(), track.getStopTimeMs(), data);
                trackDataBase.saveBucket(userId, bucket);
            } catch(TrackLoggingException tle) {
                // A save failure goes back to the downloader as the exception's result rather than
                // being thrown.
                return tle.result();
            }
        }
        return new Result(RrResponseCodes.SUCCESS);
    }

    @Override
    public void onEvent(@NotNull CcuServiceEvent event) {
        // Forwards the event to appReceiver, so setAppReceiver must have been called before events
        // arrive.
        appReceiver.onEvent(event);
    }

    @Override
    public void onError(@NotNull String userId, @NotNull String ccuId, @NotNull Result result) {
        // Only the result is forwarded; the user and ccu ids go no further.
        appReceiver.onError(result);
    }

    @Override
    public void onProgress(int progressPercent) {
        appReceiver.onProgress(progressPercent);
    }

    @Override
    public void onSuccess(@NotNull String userId, @NotNull String ccuId, int numBucketsDownloaded) {
        // The user id is not passed on; the app receiver gets only the ccu id and the bucket
        // count.
        appReceiver.onSuccess(ccuId, numBucketsDownloaded);
    }

    @Override
    public void onError(@NotNull Result result) {
        appReceiver.onError(result);
    }

    public void setAppReceiver(TrackDownloadReceiver appReceiver) {
        this.appReceiver = appReceiver;
    }
}
