/*
 * Downloads the CCU's logged buckets over the logging service and then erases them, using a state
 * machine in which each callback checks the current State, records the next one and issues the
 * next request. After login it reads the CCU mode, switches an Idle CCU to Download and reads the
 * log status to get the CCU bucket count. It then fetches buckets 1 to count one at a time, hands
 * each decoded bucket to the Receivers, sets the mode back to Idle and erases all CCU buckets. Any
 * failed response, or a callback arriving in an unexpected state, disconnects and reports through
 * error; success reports the number of downloaded buckets.
 */
package com.veldanix.mob.ccu.impl;

import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.RrResponseCodes;
import com.veldanix.mob.MobResponseCodes;
import com.veldanix.mob.ccu.BucketDownloader;
import com.veldanix.mob.ccu.CcuServiceError;
import com.veldanix.mob.ccu.CcuServiceEvent;
import com.veldanix.mob.ccu.CcuServiceListener;
import com.veldanix.mob.ccu.CcuServices;
import com.veldanix.mob.services.logging.LoggingClientListener;
import com.veldanix.mob.services.logging.LoggingResponseCodes;
import com.veldanix.mob.services.logging.impl.kmrc.LoggingClientKmrcImpl;
import com.veldanix.mob.services.logging.params.BucketData;
import com.veldanix.mob.services.logging.params.BucketInfo;
import com.veldanix.mob.services.logging.params.LogStatus;
import com.veldanix.mob.utils.Formatter;

import java.io.IOException;
import java.util.Base64;

import org.jetbrains.annotations.NotNull;

public class BucketDownloaderImpl extends BucketDownloader implements LoggingClientListener {
    private String ccuId = "Unknown";


    /**
     * The bucket count entry for source type CCU, taken from the log status; progress and
     * getNextBucket read its count.
     */
    private BucketInfo currentBucketInfo;
    /**
     * One-based number of the bucket last requested; incoming bucket data must carry this number.
     */
    private int currentBucketIndex;
    /**
     * Reset when downloading starts and reported to onSuccess after the erase.
     */
    private int numberOfDownloadedBuckets;


    private State state;
    private String userId = "Unknown";
    private final KTransportProtocol kTransportProtocol;

    @Override
    public void download(@NotNull String userId, @NotNull String password, @NotNull String expectedVin, @NotNull String ccuAddress, @NotNull String ccuId) {
        try {
            // Opens a socket for the CCU logging transport at ccuAddress; a failure to create it
            // is reported as UNKNOWN_HOSTNAME without any connection attempt.
            download(CcuServices.getKSocketFactory().createClientKsocket(kTransportProtocol, TransportMap.CCULOGGING, ccuAddress),userId,password,expectedVin,ccuId);
        } catch (IOException e) {
            error(new Result(MobResponseCodes.UNKNOWN_HOSTNAME, e.getMessage()));
        }
    }

    protected void download( @NotNull KSocket kSocket,  @NotNull String userId, @NotNull String password, @NotNull String expectedVin, @NotNull String ccuId) {
        this.ccuId = ccuId;
        this.userId = userId;
        // Set before connecting; processWhenLoggedIn later moves on to GET_INITIAL_CCU_MODE.
        state = State.CONNECT_AND_LOGIN;
        connectMobServer(kSocket,password, expectedVin);
    }

    public BucketDownloaderImpl(KTransportProtocol kTransportProtocol) {
        this.kTransportProtocol = kTransportProtocol;
        TAG = "TrackDownloadImpl";
        // The logging client reports back to this object, and the casts in the callbacks rely on
        // mobClient being this LoggingClientKmrcImpl.
        mobClient = new LoggingClientKmrcImpl(this);
        mobClient.setShallReconnect(false);
        state = State.INITIALIZED;
    }

    private void getNextBucket() {
        // Requests the next bucket while the index is below the count; with a count of 3, after
        // bucket 3 the CCU is set back to Idle instead, which leads to the erase step.
        if (currentBucketIndex < currentBucketInfo.count().intValue()) {
            int nextBucketIndex = currentBucketIndex + 1;
            currentBucketIndex = nextBucketIndex;
            ((LoggingClientKmrcImpl)mobClient).getBucketData("CCU", nextBucketIndex);
        } else {
            state = State.SET_CCU_MODE_BACK_TO_IDLE;
            ((LoggingClientKmrcImpl)mobClient).setCcuMode("Idle");
        }
    }

    /**
     * Share of the count reached by the current index, rounded half up: bucket 3 of 8 gives 37.5
     * and reports 38.
     */
    private int progress() {
        double bucketindex = (double)currentBucketIndex;
        double bucketCount = (double)currentBucketInfo.count().intValue();
        double d = bucketindex / bucketCount * 100.0;
        return (int)Math.round(d);
    }

    private enum State {
        UNDEFINED, INITIALIZED,
        CONNECT_AND_LOGIN,
        GET_INITIAL_CCU_MODE, SET_CCU_MODE_TO_DOWNLOAD, GET_NUMBER_OF_BUCKETS, NO_BUCKETS_AVAILABLE, DOWNLOADING, ERASE_ALL_BUCKETS_ON_CCU,
        SET_CCU_MODE_BACK_TO_IDLE

    }
    @Override
    public void addListener(@NotNull Receiver l) {
        listeners.add(l);
    }
    @Override
    protected void error(@NotNull Result result) {
        debug("Error : " + Formatter.errorMsg(result));
        event(CcuServiceEvent.SUSPENDED);
        for (CcuServiceListener l : listeners) {
            ((BucketDownloader.Receiver)l).onError(userId, ccuId, result);
        }
        event(CcuServiceEvent.COMPLETED);
    }

    @Override
    public void onEraseAllBucketDataResult(Result result, BucketInfo[] bucketInfo) {
        if (result.getResponseCode() == RrResponseCodes.SUCCESS) {
            // Success is reported only after an erase in the expected state: listeners get
            // SUSPENDED, then onSuccess with the downloaded count, then COMPLETED.
            if (state.equals(State.ERASE_ALL_BUCKETS_ON_CCU)) {
                disconnect();
                event(CcuServiceEvent.SUSPENDED);
                for (CcuServiceListener l : listeners) {
                    ((BucketDownloader.Receiver)l).onSuccess(userId, ccuId, numberOfDownloadedBuckets);
                }
                event(CcuServiceEvent.COMPLETED);
            } else {
                disconnect();
                error(new Result(CcuServiceError.LOG_SERVICE_INTERNAL_ERROR, "EraseAllBucketData failed: unexpected internal state " + state));
            }
        } else {
            disconnect();
            error(result);
        }
    }


    @Override
    public void onGetBucketDataResult(Result result, BucketData bucketData) {
        if (result.getResponseCode() == RrResponseCodes.SUCCESS) {
            if (state.equals(State.DOWNLOADING)) {
                // A bucket is accepted only if it comes from source CCU and carries the number
                // just requested; anything else ends the download.
                if (!bucketData.sourceType().equals("CCU")) {
                    disconnect();
                    error(new Result(CcuServiceError.LOG_SERVICE_INTERNAL_ERROR, "GetBucketData failed: received bucket not of source type CCU"));
                } else if (bucketData.number().intValue() != currentBucketIndex) {
                    disconnect();
                    error(new Result(CcuServiceError.LOG_SERVICE_INTERNAL_ERROR, "GetBucketData failed: received bucket number not expected"));
                } else {
                    // Bucket content arrives Base64 encoded and is passed on decoded, together
                    // with its byte length.
                    byte[] trackData = Base64.getDecoder().decode(bucketData.getEncoded());
                    numberOfDownloadedBuckets++;
                    Result failedResult = null;
                    for (CcuServiceListener l : listeners) {
                        Receiver r = (Receiver)l;
                        r.onProgress(progress());
                        // The Receivers' results decide the flow: success requests the next
                        // bucket, and anything else disconnects and reports that result as the
                        // error.
                        Result res = r.onBucketReceived(userId, ccuId, bucketData.number(), trackData.length, trackData);
                        if (res.getResponseCode() != RrResponseCodes.SUCCESS) {
                            failedResult = res;
                            break;
                        }
                    }
                    if (failedResult == null) {
                        getNextBucket();
                    } else {
                        disconnect();
                        error(failedResult);
                    }
                }
            } else {
                disconnect();
                error(new Result(CcuServiceError.LOG_SERVICE_INTERNAL_ERROR, "GetCcuMode failed: unexpected internal state " + state));
            }
        } else if (result.getResponseCode() == LoggingResponseCodes.ILLEGAL_BUCKETNO) {
            for (CcuServiceListener l : listeners) {
                ((BucketDownloader.Receiver)l).onProgress(progress());
            }
            getNextBucket();
        } else {
            disconnect();
            error(result);
        }
    }

    @Override
    public void onGetCcuModeResult(Result result, String mode) {
        if (result.getResponseCode() == RrResponseCodes.SUCCESS) {
            if (state.equals(State.GET_INITIAL_CCU_MODE)) {
                // Download mode goes straight to reading the log status, and Idle is first
                // switched to Download. Live or Logging means logging must be stopped first,
                // reported as LOG_SERVICE_STOP_LOGGING. Any other mode is an internal error.
                switch (mode) {
                    case "Download" :
                        state = State.GET_NUMBER_OF_BUCKETS;
                        ((LoggingClientKmrcImpl)mobClient).getLogStatus();
                        break;
                    case "Idle" :
                        state = State.SET_CCU_MODE_TO_DOWNLOAD;
                        ((LoggingClientKmrcImpl)mobClient).setCcuMode("Download");
                        break;
                    case "Live":
                    case "Logging" :
                        disconnect();
                        error(new Result(CcuServiceError.LOG_SERVICE_STOP_LOGGING, CcuServiceError.LOG_SERVICE_STOP_LOGGING.description()));
                        break;
                    default :
                        disconnect();
                        error(new Result(CcuServiceError.LOG_SERVICE_INTERNAL_ERROR, CcuServiceError.LOG_SERVICE_INTERNAL_ERROR.description()));
                        break;
                }
            } else {
                disconnect();
                error(new Result(CcuServiceError.LOG_SERVICE_INTERNAL_ERROR, "GetCcuMode failed: unexpected internal state " + state));
            }
        } else {
            disconnect();
            error(result);
        }
    }

    @Override
    public void onGetLogStatusResult(Result result, LogStatus ls) {
        // Extract bucket info for source type CCU
        if (result.getResponseCode() == RrResponseCodes.SUCCESS) {
            if (state.equals(State.GET_NUMBER_OF_BUCKETS)) {
                // Only the first entry with source type CCU is used, and the return ends the scan
                // there. A positive count starts with bucket 1; a zero count sets the CCU back to
                // Idle so the session can end with NO_BUCKETS_AVAILABLE.
                for (BucketInfo e : ls.getInfoOfLoggingBuckets()) {
                    if (e.getSourceType().equals("CCU")) {
                        if (e.count().intValue() > 0) {
                            state = State.DOWNLOADING;
                            this.currentBucketInfo = e;
                            currentBucketIndex = 1;
                            numberOfDownloadedBuckets = 0;
                            ((LoggingClientKmrcImpl)mobClient).getBucketData("CCU",1);
                        } else {
                            state = State.NO_BUCKETS_AVAILABLE;
                            ((LoggingClientKmrcImpl)mobClient).setCcuMode("Idle");
                        }
                        return;
                    }
                }
                state = State.NO_BUCKETS_AVAILABLE;
                ((LoggingClientKmrcImpl)mobClient).setCcuMode("Idle");
            } else {
                disconnect();
                error(new Result(CcuServiceError.LOG_SERVICE_INTERNAL_ERROR, "GetLogStatus failed: unexpected internal state " + state));
            }
        } else {
            disconnect();
            error(result);
        }
    }

    @Override
    public void onSetAutoStartResult(Result result, Boolean on) {
    }

    @Override
    public void onSetCcuModeResult(Result result, String ccuMode) {
        if (result.getResponseCode() == RrResponseCodes.SUCCESS) {
            // One callback serves three steps, told apart by state: entering Download leads to the
            // log status, returning to Idle after downloading leads to the erase, and returning to
            // Idle with no buckets ends with LOG_SERVICE_NO_BUCKETS_AVAILABLE.
            if (state.equals(State.SET_CCU_MODE_TO_DOWNLOAD)) {
                state = State.GET_NUMBER_OF_BUCKETS;
                ((LoggingClientKmrcImpl)mobClient).getLogStatus();
            } else if (state.equals(State.SET_CCU_MODE_BACK_TO_IDLE)) {
                state = State.ERASE_ALL_BUCKETS_ON_CCU;
                ((LoggingClientKmrcImpl)mobClient).eraseBucketData("CCU");
            } else if (state.equals(State.NO_BUCKETS_AVAILABLE)) {
                disconnect();
                error(new Result(CcuServiceError.LOG_SERVICE_NO_BUCKETS_AVAILABLE, CcuServiceError.LOG_SERVICE_NO_BUCKETS_AVAILABLE.description()));

            } else {
                disconnect();
                error(new Result(CcuServiceError.LOG_SERVICE_INTERNAL_ERROR, "SetCcuMode failed: unexpected internal state " + state));
            }
        } else {
            disconnect();
            error(result);
        }
    }

    @Override
    public void onSetFollowUpTimeResult(Result result, Integer seconds) {
    }

    @Override
    public void processWhenLoggedIn() {
        state = State.GET_INITIAL_CCU_MODE;
        ((LoggingClientKmrcImpl)this.mobClient).getCcuMode();
    }

    @Override
    public void removeListener(@NotNull Receiver l) {
        listeners.remove(l);
    }
}
