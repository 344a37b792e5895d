/*
 * Base of the KMRC framework's checked exceptions.
 */
package com.veldanix.kmrc.exceptions;

public class KException extends Exception {
    public KException(String message) {
        super(message);
    }
}
