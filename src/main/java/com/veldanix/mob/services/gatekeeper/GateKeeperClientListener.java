/*
 * What the app side of the gatekeeper service reports: the access token, the Wi-Fi access point
 * and Wi-Fi Direct results, the service state result, and the connection.
 */
package com.veldanix.mob.services.gatekeeper;

import com.veldanix.mob.services.gatekeeper.messages.StatusResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Each response handled by GateKeeperClient ends in one call: success or failure for the token,
 * the access point and Wi-Fi Direct, and a single result for service state.
 */
public interface GateKeeperClientListener {
    /**
     * errorCode is the response's status code, so it can be a success code such as 200 when the
     * returned token fails verification.
     */
    void onGetAccessTokenFailed(@NotNull GateKeeperClient client, int errorCode, @NotNull String errorMsg);

    void onGetAccessTokenSuccess(@NotNull GateKeeperClient client, @NotNull String accessToken);

    void onOpenWifiAccessPointFailed(@NotNull GateKeeperClient gateKeeperClient, int errorCode, @NotNull String errorMsg);

    /**
     * Both values are built with String.valueOf, so a missing one arrives as the text "null".
     */
    void onOpenWifiAccessPointSuccess(@NotNull GateKeeperClient gateKeeperClient, @NotNull String accessPointSsid, @NotNull String preSharedKey);

    void onOpenWifiDirectFailed(@NotNull GateKeeperClient gateKeeperClient, int errorCode, @NotNull String errorMsg);

    void onOpenWifiDirectSuccess(@NotNull GateKeeperClient gateKeeperClient, @NotNull String p2pDevice, int p2pPin);

    /**
     * Reports unreadable or empty messages and connection errors; an error is followed by
     * onServiceOffline.
     */
    void onServiceErrorMsg(@NotNull GateKeeperClient gateKeeperClient, @NotNull String logMsg);

    void onServiceLogMsg(@NotNull GateKeeperClient gateKeeperClient, @NotNull String logMsg);

    void onServiceOffline(@NotNull GateKeeperClient gateKeeperClient);

    void onServiceOnline(@NotNull GateKeeperClient gateKeeperClient);

    /**
     * Called for success and failure alike; the caller checks the StatusResponse.
     */
    void onSetServiceStateResult(@NotNull GateKeeperClient gateKeeperClient, @NotNull StatusResponse response);
}
