/*
 * The gatekeeper's answer to opening the CCU's Wi-Fi access point: status, and on success the
 * access point's SSID and pre-shared key.
 */
package com.veldanix.mob.services.gatekeeper.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OpenWifiAccessPointResponse extends StatusResponse {
    @Expose
    @SerializedName("SSID")
    @Nullable
    private final String ssid;
    @Expose
    @SerializedName("PreSharedKey")
    @Nullable
    private final String preSharedKey;

    public OpenWifiAccessPointResponse(int statusCode, @NotNull String reason, @Nullable String ssid, @Nullable String preSharedKey) {
        super(statusCode, reason);
        this.ssid = ssid;
        this.preSharedKey = preSharedKey;
    }

    @Nullable
    public String getSsid() {
        return ssid;
    }

    @Nullable
    public String getPreSharedKey() {
        return preSharedKey;
    }
}
