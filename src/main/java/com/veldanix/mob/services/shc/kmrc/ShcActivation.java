/*
 * Whether the rider has the smart help call switched on.
 */
package com.veldanix.mob.services.shc.kmrc;

public enum ShcActivation {
    ACTIVATED,
    DEACTIVATED
}
