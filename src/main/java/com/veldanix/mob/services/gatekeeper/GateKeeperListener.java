/*
 * What the CCU side of the gatekeeper service is asked once a request's access token is valid:
 * open the Wi-Fi access point, open a Wi-Fi Direct group, set a service's state. It answers with
 * the GateKeeper's result methods. Plus the connection and log events.
 */
package com.veldanix.mob.services.gatekeeper;

import com.veldanix.mob.services.ServiceIdentifier;

import org.jetbrains.annotations.NotNull;

public interface GateKeeperListener {
    void onOpenWifiAccessPointRequest(@NotNull GateKeeper gateKeeper);

    void onOpenWifiDirectRequest(@NotNull GateKeeper gateKeeper);

    void onSetServiceStateRequest(@NotNull GateKeeper gateKeeper, @NotNull ServiceIdentifier serviceIdentifier, int serviceState);

    void onServiceErrorMsg(@NotNull GateKeeper gateKeeper, @NotNull String logMsg);

    void onServiceLogMsg(@NotNull GateKeeper gateKeeper, @NotNull String logMsg);

    void onServiceOffline(@NotNull GateKeeper gateKeeper);

    void onServiceOnline(@NotNull GateKeeper gateKeeper);
}
