/*
 * The navigation app's answer to a dashboard request: a status code (4xx and up are errors) and
 * its reason.
 */
package com.veldanix.mob.services.etbt.msg;

import com.google.gson.annotations.SerializedName;

public class TbtResponse {
    @SerializedName("StatusCode")
    private final int statusCode;
    @SerializedName("Reason")
    private final String reason;

    public TbtResponse(int statusCode, String reason) {
        this.statusCode = statusCode;
        this.reason = reason;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReason() {
        return reason;
    }

    public boolean isError() {
        return statusCode >= 400;
    }
}
