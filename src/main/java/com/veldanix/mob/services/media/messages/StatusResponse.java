/*
 * The answer to a session request: a status code in the 1xx (informational), 2xx (success),
 * 3xx (redirect), 4xx/5xx (error) classes and its reason.
 */
package com.veldanix.mob.services.media.messages;

import com.google.gson.annotations.Expose;

public class StatusResponse extends SessionIdMessage {
    @Expose
    private final int statusCode;
    @Expose
    private final String reason;

    public StatusResponse(Integer sessionID, int statusCode, String reason) {
        super(sessionID);
        this.statusCode = statusCode;
        this.reason = reason;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReason() {
        return reason;
    }

    public boolean isInformational() {
        return statusCode >= 100 && statusCode < 200;
    }

    public boolean isFinal() {
        return statusCode >= 200;
    }

    public boolean isRedirect() {
        return statusCode >= 300 && statusCode < 400;
    }

    public boolean isError() {
        return statusCode >= 400;
    }
}
