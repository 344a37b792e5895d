/*
 * Fetches the vehicle status from a CCU in one short session. get opens a socket to the CCU base
 * endpoint and logs in with the given password and VIN. processWhenLoggedIn then requests
 * VehicleStatus. onGetVehicleStatusResult closes the connection and either hands the status to
 * every registered OperatingCondition listener or reports the error. All other base-client
 * callbacks are empty, since this service sends no other request.
 */
package com.veldanix.mob.ccu.impl;

import com.veldanix.kmrc.Framework;
import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.RrResponseCodes;
import com.veldanix.mob.MobClient;
import com.veldanix.mob.MobResponseCodes;
import com.veldanix.mob.ccu.CcuServiceEvent;
import com.veldanix.mob.ccu.CcuServiceListener;
import com.veldanix.mob.ccu.CcuServices;
import com.veldanix.mob.ccu.OperatingCondition;
import com.veldanix.mob.services.base.BaseClientFactory;
import com.veldanix.mob.services.base.BaseClientListener;
import com.veldanix.mob.services.base.BaseGetOption;
import com.veldanix.mob.services.base.impl.kmrc.BaseClientKmrcImpl;
import com.veldanix.mob.services.base.params.BatteryStatus;
import com.veldanix.mob.services.base.params.BikeError;
import com.veldanix.mob.services.base.params.CcuStatus;
import com.veldanix.mob.services.base.params.VehicleStatus;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class OperatingConditionImpl extends OperatingCondition
        implements BaseClientListener {

    private final KTransportProtocol kTransportProtocol;

    public OperatingConditionImpl(Framework framework, KTransportProtocol kTransportProtocol) {
        this.kTransportProtocol = kTransportProtocol;
        this.TAG = "KMRC.BaseService";
        // The factory builds the base client for the given framework. processWhenLoggedIn later
        // casts mobClient to BaseClientKmrcImpl, so that cast needs the factory to return that
        // type here.
        mobClient = (MobClient) (new BaseClientFactory())
                .create(framework, this);
        mobClient.setShallReconnect(false);
    }

    @Override
    public void addListener(@NotNull OperatingCondition.Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void get(@NotNull String password, @NotNull String vin, @NotNull String networkAddress) {
        // Host resolution or socket failures are reported as UNKNOWN_HOSTNAME with the exception
        // message, and no login is attempted.
        try {
            KSocket kSocket = CcuServices.getKSocketFactory().
                    createClientKsocket(kTransportProtocol, TransportMap.CCUBASE, networkAddress);
            get(kSocket, password, vin);
        } catch (IOException e) {
            error(new Result(MobResponseCodes.UNKNOWN_HOSTNAME, e.getMessage()));
        }
    }

    /**
     * Takes an already opened socket; the password and VIN are used for the login on it.
     */
    protected void get(KSocket kSocket, @NotNull String password, @NotNull String vin) {
        connectMobServer(kSocket, password, vin);
    }

    @Override
    public void onBaseGetCcuIdResult(Result result, String ccuId) {
    }

    @Override
    public void onEraseAllBikeErrorsResult(Result result) {
    }

    @Override
    public void onFactoryResetResult(Result result) {
    }

    @Override
    public void onGetBatteryStatusResult(Result result, BatteryStatus batteryStatus) {
    }

    @Override
    public void onGetBikeErrorsResult(Result result, BikeError[] bikeErrors) {
    }

    @Override
    public void onGetCcuFwResult(Result result, String ccuFw) {
    }

    @Override
    public void onGetCcuLogsResult(Result result, byte[] stream) {
    }

    @Override
    public void onGetCcuStatusResult(Result result, CcuStatus ccuStatus) {
    }

    @Override
    public void onGetKmrcVersionResult(Result result, String kmrcVersion) {
    }

    @Override
    public void onGetVehicleStatusResult(Result result, VehicleStatus vehicleStatus) {
        // The connection is closed on both outcomes, so each get needs a new socket.
        disconnect();
        if (result.getResponseCode() == RrResponseCodes.SUCCESS) {
            // Listeners see SUSPENDED, then onSuccess with the status, then COMPLETED; a failed
            // request goes to error with the CCU result unchanged.
            event(CcuServiceEvent.SUSPENDED);
            for (CcuServiceListener listener : listeners)
                ((OperatingCondition.Listener) listener).onSuccess(vehicleStatus);
            event(CcuServiceEvent.COMPLETED);
        } else
            error(result);
    }

    @Override
    public void onGetVinResult(Result result, String vin) {
    }

    @Override
    public void onSetLedBrightnessResult(Result result, Integer brightness) {
    }

    @Override
    public void onSetUtcSystemTimeResult(Result result, Long utcSystemTime) {
    }

    /**
     * Sends the single request of this service after login; the answer is handled in
     * onGetVehicleStatusResult.
     */
    @Override
    public void processWhenLoggedIn() {
        ((BaseClientKmrcImpl) mobClient).get(BaseGetOption.VehicleStatus);
    }

    @Override
    public void removeListener(@NotNull OperatingCondition.Listener listener) {
        listeners.remove(listener);
    }
}
