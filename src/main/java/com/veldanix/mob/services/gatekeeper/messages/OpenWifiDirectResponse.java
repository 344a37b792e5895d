/*
 * The gatekeeper's answer to opening a Wi-Fi Direct group: status, and on success the P2P
 * device name and PIN.
 */
package com.veldanix.mob.services.gatekeeper.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OpenWifiDirectResponse extends StatusResponse {
    @Expose
    @SerializedName("P2PDevice")
    @Nullable
    private final String p2pDevice;
    @Expose
    @SerializedName("P2PPin")
    private final int p2pPin;

    public OpenWifiDirectResponse(int statusCode, @NotNull String reason, @Nullable String p2pDevice, int p2pPin) {
        super(statusCode, reason);
        this.p2pDevice = p2pDevice;
        this.p2pPin = p2pPin;
    }

    @Nullable
    public String getP2pDevice() {
        return p2pDevice;
    }

    public int getP2pPin() {
        return p2pPin;
    }
}
