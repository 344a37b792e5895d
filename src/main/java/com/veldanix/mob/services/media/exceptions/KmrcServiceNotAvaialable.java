/*
 * A media endpoint asked for a session while its signalling link is not established.
 */
package com.veldanix.mob.services.media.exceptions;

public class KmrcServiceNotAvaialable extends Exception {
    public KmrcServiceNotAvaialable(String message) {
        super(message);
    }
}
