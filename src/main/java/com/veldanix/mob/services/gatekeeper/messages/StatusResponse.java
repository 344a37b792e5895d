/*
 * A gatekeeper response with its status code (HTTP style) and reason only.
 */
package com.veldanix.mob.services.gatekeeper.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the gatekeeper responses: Gson reads and writes "StatusCode" and "Reason", and the
 * subclasses add their own payload fields beside them.
 */
public class StatusResponse {
    @Expose
    @SerializedName("StatusCode")
    private final int statusCode;
    @Expose
    @SerializedName("Reason")
    @NotNull
    private final String reason;

    public StatusResponse(int statusCode, @NotNull String reason) {
        this.statusCode = statusCode;
        this.reason = reason;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @NotNull
    public String getReason() {
        return reason;
    }

    /**
     * Success means any code from 200 to 299 inclusive, so 200 and 204 count while 199 and 300 do
     * not.
     */
    public boolean isSuccess() {
        return statusCode >= 200 && statusCode <= 299;
    }
}
