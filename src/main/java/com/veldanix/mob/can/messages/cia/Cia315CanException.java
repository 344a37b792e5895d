/*
 * A UDP datagram that is not a CiA 315 CAN frame this library reads.
 */
package com.veldanix.mob.can.messages.cia;

public class Cia315CanException extends RuntimeException {
    public Cia315CanException(String message) {
        super(message);
    }
}
