/*
 * An argument is out of its allowed range.
 */
package com.veldanix.kmrc.exceptions;

public class KIllegalArgument extends KException {
    public KIllegalArgument(String message) {
        super(message);
    }
}
