/*
 * An emergency center request failed, with a SIP-like status code (for example 404, 486, 503).
 */
package com.veldanix.mob.services.shc.emergency_center.exceptions;

public class ECenterException extends Exception {
    private final int statusCode;

    public ECenterException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReason() {
        return getMessage();
    }
}
