/*
 * A response between crash monitor and call manager: status code (2xx success) and reason.
 */
package com.veldanix.mob.services.shc.kmrc.messages;

public class ShcResponse {
    private final int statusCode;
    private final String reason;

    public ShcResponse(int statusCode, String reason) {
        this.statusCode = statusCode;
        this.reason = reason;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSuccess() {
        return statusCode >= 200 && statusCode < 300;
    }
}
