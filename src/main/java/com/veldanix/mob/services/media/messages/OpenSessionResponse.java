/*
 * The server's answer to an open session request. The informational answer names the address
 * and port of the server's streaming channel, which the player connects to.
 */
package com.veldanix.mob.services.media.messages;

import com.google.gson.annotations.Expose;

import org.jetbrains.annotations.Nullable;

public class OpenSessionResponse extends StatusResponse {
    @Expose
    private final String ipAddress;
    @Expose
    private final Integer port;

    public OpenSessionResponse(Integer sessionID, int statusCode, String reason) {
        this(sessionID, statusCode, reason, null, null);
    }

    public OpenSessionResponse(Integer sessionID, int statusCode, String reason, @Nullable String ipAddress, @Nullable Integer port) {
        super(sessionID, statusCode, reason);
        this.ipAddress = ipAddress;
        this.port = port;
    }

    @Nullable
    public String getIpAddress() {
        return ipAddress;
    }

    @Nullable
    public Integer getPort() {
        return port;
    }
}
