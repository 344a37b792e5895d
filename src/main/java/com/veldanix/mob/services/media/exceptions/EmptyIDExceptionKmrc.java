/*
 * An open session request that carries no session id.
 */
package com.veldanix.mob.services.media.exceptions;

public class EmptyIDExceptionKmrc extends KmrcMediaException {
    public EmptyIDExceptionKmrc() {
        super(500, "Empty Session Identifier");
    }
}
