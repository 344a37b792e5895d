/*
 * The call is not allowed in the connection's current state.
 */
package com.veldanix.kmrc.exceptions;

public class KIllegalStateException extends KException {
    public KIllegalStateException(String message) {
        super(message);
    }
}
