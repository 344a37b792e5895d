/*
 * Performs a factory reset of the CCU. trigger opens a socket to the CCU base endpoint and logs in
 * with the password and VIN. processWhenLoggedIn sends the factory reset. onFactoryResetResult
 * closes the connection and either notifies every ResetCcu listener or reports the CCU result. The
 * other base-client callbacks are empty because no other request is sent.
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
import com.veldanix.mob.ccu.ResetCcu;
import com.veldanix.mob.services.base.BaseClientListener;
import com.veldanix.mob.services.base.impl.kmrc.BaseClientKmrcImpl;
import com.veldanix.mob.services.base.params.BatteryStatus;
import com.veldanix.mob.services.base.params.BikeError;
import com.veldanix.mob.services.base.params.CcuStatus;
import com.veldanix.mob.services.base.params.VehicleStatus;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class ResetCcuImpl extends ResetCcu implements BaseClientListener {

    private final KTransportProtocol kTransportProtocol;

    public ResetCcuImpl(KTransportProtocol kTransportProtocol) {
        this.kTransportProtocol = kTransportProtocol;
        this.TAG = "KMRC.ResetCcuImpl";
        // processWhenLoggedIn casts mobClient to BaseClientKmrcImpl, which holds because it is
        // created here. Reconnecting is switched off, so the reset runs over the one connection
        // opened in trigger.
        mobClient = new BaseClientKmrcImpl(this);
        mobClient.setShallReconnect(false);
    }

    @Override
    public void addListener(@NotNull ResetCcu.Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void trigger(@NotNull String password, @NotNull String vin, @NotNull String networkAddress) {
        // Socket creation failures are reported as UNKNOWN_HOSTNAME with the exception message,
        // and no reset is sent.
        try {
            KSocket kSocket = CcuServices.getKSocketFactory().
                    createClientKsocket(kTransportProtocol, TransportMap.CCUBASE, networkAddress);
            trigger(kSocket, password, vin);
        } catch (IOException e) {
            error(new Result(MobResponseCodes.UNKNOWN_HOSTNAME, e.getMessage()));
        }
    }

    /**
     * Takes an already opened socket; both trigger variants end in the same login.
     */
    protected void trigger(@NotNull KSocket kSocket, @NotNull String password, @NotNull String vin) {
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
        // The connection is closed on both outcomes before anyone is told, so a new trigger needs
        // a new socket.
        disconnect();
        if (result.getResponseCode() == RrResponseCodes.SUCCESS) {
            // Success is announced as SUSPENDED, then onSuccess on each listener, then COMPLETED;
            // on failure the CCU result goes to error unchanged.
            event(CcuServiceEvent.SUSPENDED);
            for (CcuServiceListener listener : listeners)
                ((ResetCcu.Listener) listener).onSuccess();
            event(CcuServiceEvent.COMPLETED);
        } else
            error(result);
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
     * Sends only the factory reset request after login; its answer arrives in
     * onFactoryResetResult.
     */
    @Override
    public void processWhenLoggedIn() {
        ((BaseClientKmrcImpl) mobClient).factoryReset();
    }

    @Override
    public void removeListener(@NotNull ResetCcu.Listener listener) {
        listeners.remove(listener);
    }
}
