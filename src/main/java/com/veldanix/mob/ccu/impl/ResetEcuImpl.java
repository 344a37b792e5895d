/*
 * Resets the ECU parameters through the CCU user-settings service. trigger opens a CCUUSERSETTINGS
 * socket and logs in with the password and VIN. processWhenLoggedIn sends ecuParamsReset.
 * onEcuResetParamsResult closes the connection and either notifies the ResetEcu listeners or
 * reports the error. The UST get and set callbacks are left empty because only the reset is
 * requested.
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
import com.veldanix.mob.ccu.ResetEcu;
import com.veldanix.mob.services.ust.UstClientListener;
import com.veldanix.mob.services.ust.UstGetOption;
import com.veldanix.mob.services.ust.impl.kmrc.UstClientKmrcImpl;
import com.veldanix.mob.services.ust.params.UstParams;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class ResetEcuImpl extends ResetEcu implements UstClientListener {

    private final KTransportProtocol kTransportProtocol;

    public ResetEcuImpl(KTransportProtocol kTransportProtocol) {
        this.kTransportProtocol = kTransportProtocol;
        this.TAG = "KMRC.UstService";
        // The cast in processWhenLoggedIn depends on this UstClientKmrcImpl; reconnecting is
        // switched off for the one-shot session.
        mobClient = new UstClientKmrcImpl(this);
        mobClient.setShallReconnect(false);
    }

    @Override
    public void addListener(@NotNull ResetEcu.Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void trigger(@NotNull String password, @NotNull String vin,  @NotNull String networkAddress) {
        try {
            // A socket that cannot be created is reported as UNKNOWN_HOSTNAME with the exception
            // message, and no reset is sent.
            KSocket kSocket = CcuServices.getKSocketFactory().
                    createClientKsocket(kTransportProtocol,TransportMap.CCUUSERSETTINGS,networkAddress);
            trigger(kSocket, password, vin);
        } catch (IOException e) {
            error(new Result(MobResponseCodes.UNKNOWN_HOSTNAME,e.getMessage()));
        }

    }

    protected void trigger(@NotNull KSocket kSocket, @NotNull String password, @NotNull String vin) {
        connectMobServer(kSocket, password, vin);
    }

    @Override
    public void onEcuResetParamsResult(Result result) {
        disconnect();
        // Listeners are notified between SUSPENDED and COMPLETED; a failure passes the CCU result
        // to error unchanged.
        if (result.getResponseCode() == RrResponseCodes.SUCCESS) {
            event(CcuServiceEvent.SUSPENDED);
            for (CcuServiceListener listener : listeners)
                ((ResetEcu.Listener) listener).onSuccess();
            event(CcuServiceEvent.COMPLETED);
        } else {
            disconnect();
            error(result);
        }
    }

    @Override
    public void onGetResult(Result result, UstGetOption option, UstParams ustParams) {
    }

    @Override
    public void onSetResult(Result result, UstParams ustParams) {
    }

    @Override
    public void processWhenLoggedIn() {
        ((UstClientKmrcImpl) mobClient).ecuParamsReset();
    }

    @Override
    public void removeListener(@NotNull ResetEcu.Listener listener) {
        listeners.remove(listener);
    }
}
