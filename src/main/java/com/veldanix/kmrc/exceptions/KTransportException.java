/*
 * A transport (socket) operation failed.
 */
package com.veldanix.kmrc.exceptions;

public class KTransportException extends KException {
    public KTransportException(String message) {
        super(message);
    }
}
