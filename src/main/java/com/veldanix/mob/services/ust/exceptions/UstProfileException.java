/*
 * A UST profile is inconsistent (for example a level outside the profile's levels).
 */
package com.veldanix.mob.services.ust.exceptions;

public class UstProfileException extends Exception {
    public UstProfileException(String message) {
        super(message);
    }
}
