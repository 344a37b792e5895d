/*
 * A CAN frame's payload does not fit the message it is parsed as.
 */
package com.veldanix.mob.can.exceptions;

public class KCanParserException extends Exception {
    public KCanParserException(String message) {
        super(message);
    }
}
