/*
 * A media service failure with the status code to answer it with (e.g. 404 unknown content,
 * 461 unsupported transport, 462 bad request parameters, 500 internal error).
 */
package com.veldanix.mob.services.media.exceptions;

public class KmrcMediaException extends Exception {
    private final int statusCode;

    public KmrcMediaException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int statusCode() {
        return statusCode;
    }
}
