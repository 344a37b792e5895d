/*
 * Uploads a UST profile to the CCU as a sequence of parts over one user-settings connection.
 * upload stores the profile and logs in. processWhenLoggedIn splits the profile into a queue and
 * sends the first part, and each successful onSetResult sends the next. When the queue runs empty,
 * listeners get the whole profile; the first failed part disconnects and reports its result, so
 * later parts are never sent.
 */
package com.veldanix.mob.ccu.impl;

import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.RrResponseCodes;
import com.veldanix.mob.MobResponseCodes;
import com.veldanix.mob.ccu.CcuServiceEvent;
import com.veldanix.mob.ccu.CcuServiceListener;
import com.veldanix.mob.ccu.CcuServices;
import com.veldanix.mob.ccu.ProfileMotorTuning;
import com.veldanix.mob.services.ust.UstClientListener;
import com.veldanix.mob.services.ust.UstGetOption;
import com.veldanix.mob.services.ust.impl.kmrc.UstClientKmrcImpl;
import com.veldanix.mob.services.ust.params.UstParams;

import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;

/**
 * Upload the provided profile to the CCU part by part. In case one upload fails the whole
 * process is stopped.
 */
public class ProfileMotorTuningImpl extends ProfileMotorTuning implements UstClientListener {

    /**
     * The whole profile being uploaded. It starts as an empty UstParams so it is never null before
     * upload, and it is what listeners receive on success.
     */
    private UstParams ustParams;
    /**
     * Parts still to send. It stays null until processWhenLoggedIn builds it, so onSetResult
     * depends on that having run first.
     */
    private Queue<UstParams> ustParamsQueue;
    private final KTransportProtocol kTransportProtocol;

    public ProfileMotorTuningImpl(KTransportProtocol kTransportProtocol) {
        ustParams = new UstParams();
        this.kTransportProtocol = kTransportProtocol;
        this.TAG = "KMRC.UstService";
        mobClient = new UstClientKmrcImpl(this);
        mobClient.setShallReconnect(false);
    }

    @Override
    public void addListener(@NotNull ProfileMotorTuning.Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void upload(@NotNull String password, @NotNull String vin, @NotNull String networkAddress,
                       @NotNull UstParams ustParams) {
        try {
            KSocket kSocket = CcuServices.getKSocketFactory().
                    createClientKsocket(kTransportProtocol, TransportMap.CCUUSERSETTINGS, networkAddress);
            upload(kSocket, password, vin, ustParams);
        } catch (IOException e) {
            error(new Result(MobResponseCodes.UNKNOWN_HOSTNAME, e.getMessage()));
        }
    }

    protected void upload(@NotNull KSocket kSocket, @NotNull String password, @NotNull String vin,
                          @NotNull UstParams ustParams) {
        this.ustParams = ustParams;
        connectMobServer(kSocket, password, vin);
    }

    @Override
    public void onEcuResetParamsResult(Result result) {
    }

    @Override
    public void onGetResult(Result result, UstGetOption whichUstParams, final UstParams ustParams) {
    }

    @Override
    public void onSetResult(Result result, UstParams ustParams) {
        if (result.getResponseCode() == RrResponseCodes.SUCCESS) {
            try {
                // Queue.remove throws NoSuchElementException once the queue is empty, which is how
                // the end of the upload is detected. For a three-part queue, the first part goes
                // out after login, the first and second results send parts two and three, and the
                // third result finds the queue empty and reports success.
                UstParams uploadUstParameters = ustParamsQueue.remove();
                debug("Upload: " + uploadUstParameters.toString());
                ((UstClientKmrcImpl) mobClient).set(uploadUstParameters);
            } catch (NoSuchElementException e) {
                disconnect();
                debug("Set UST Profile Success: " + this.ustParams);
                event(CcuServiceEvent.SUSPENDED);
                for (CcuServiceListener listener : listeners)
                    ((ProfileMotorTuning.Listener) listener).onSuccess(this.ustParams);
                event(CcuServiceEvent.COMPLETED);
            }
        } else {
            // A failed part stops the run; parts left in the queue are dropped without a retry.
            disconnect();
            error(result);
        }
    }

    @Override
    public void processWhenLoggedIn() {
        ustParamsQueue = ustParams.createUstParamsQueue();
        try {
            UstParams uploadUstParameters = ustParamsQueue.remove();
            debug("Upload: " + uploadUstParameters.toString());
            ((UstClientKmrcImpl) mobClient).set(uploadUstParameters);
        } catch (NoSuchElementException e) {
            // An empty queue ends with COMPLETED only, without SUSPENDED and without onSuccess on
            // any listener.
            disconnect();
            event(CcuServiceEvent.COMPLETED);
        }
    }

    @Override
    public void removeListener(@NotNull ProfileMotorTuning.Listener listener) {
        listeners.remove(listener);
    }
}
