/*
 * A media session that cannot provide or read its stream data.
 */
package com.veldanix.mob.services.media.exceptions;

public class KmrcIOException extends Exception {
    public KmrcIOException(String message) {
        super(message);
    }
}
