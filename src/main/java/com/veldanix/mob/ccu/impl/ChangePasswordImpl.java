/*
 * Sets a new application password on the CCU through the Wi-Fi configuration service. change opens
 * a socket for the Wi-Fi configuration transport, keeps the new password and connects through the
 * shared login flow. Once logged in, processWhenLoggedIn sends the password with
 * setApplicationPassword, and onSetApplicationPwResult closes the session and reports success or
 * error. The other Wi-Fi callbacks take no part in this flow.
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
import com.veldanix.mob.ccu.ChangePassword;
import com.veldanix.mob.services.wifi.WifiClientListener;
import com.veldanix.mob.services.wifi.impl.kmrc.WifiClientKmrcImpl;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class ChangePasswordImpl extends ChangePassword implements WifiClientListener {
    private String newPassword;
    private final KTransportProtocol kTransportProtocol;

    @Override
    public void change(@NotNull String userId, @NotNull String newPassword, @NotNull String currentPassword, @NotNull String ccuAddress) {
        try {
            // A socket that cannot be created is reported as UNKNOWN_HOSTNAME, and no connection
            // is attempted.
            change(CcuServices.getKSocketFactory().createClientKsocket(kTransportProtocol,TransportMap.CCUWIFICONFIG,ccuAddress),userId,newPassword,currentPassword);
        } catch (IOException e) {
            error(new Result(MobResponseCodes.UNKNOWN_HOSTNAME, e.getMessage()));
        }
    }
    public void change(KSocket kSocket,@NotNull String userId, @NotNull String newPassword,@NotNull String currentPassword) {
        // Held until login completes, because the request is sent only from processWhenLoggedIn.
        this.newPassword = newPassword;
        connectMobServer(kSocket,currentPassword,expectedVin);
    }

    public ChangePasswordImpl(KTransportProtocol kTransportProtocol) {
        this.kTransportProtocol = kTransportProtocol;
        TAG = "KMRC.WifiConfigService";
        // The Wi-Fi client reports back to this object; processWhenLoggedIn relies on mobClient
        // being this WifiClientKmrcImpl.
        mobClient = new WifiClientKmrcImpl(this);
        mobClient.setShallReconnect(false);
    }

    @Override
    public void addListener(@NotNull Listener l) {
        listeners.add(l);
    }

    @Override
        public void onRestartWifiModuleResult(Result wifiModuleResult) {
    }

    @Override
        public void onSetApplicationPwResult(Result result, String appPwd) {
        // The session is closed before any outcome is reported; on success, listeners get
        // SUSPENDED, then onSuccess with the password the CCU returned, then COMPLETED.
        disconnect();
        if (result.getResponseCode() == RrResponseCodes.SUCCESS) {
            event(CcuServiceEvent.SUSPENDED);
            for (CcuServiceListener l: this.listeners) {
                ((ChangePassword.Listener)l).onSuccess(appPwd);
            }
            event(CcuServiceEvent.COMPLETED);

        } else {
            error(result);
        }
    }

    @Override
        public void onSetWifiCredentialsResult(Result wifiModuleResult, String ssid, String wifiPwd) {
    }

    @Override
        public void onWifiGetCcuIdResult(Result wifiModuleResult, String ccuId) {
    }

    @Override
    public void processWhenLoggedIn() {
        ((WifiClientKmrcImpl)mobClient).setApplicationPassword(newPassword);
    }

    @Override
    public void removeListener(@NotNull Listener l) {
        listeners.remove(l);
    }

}
