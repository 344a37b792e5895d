/*
 * Whether an emergency center takes calls: running, refusing this caller, or down.
 */
package com.veldanix.mob.services.shc.emergency_center;

public enum ECenterAvailability {
    RUNNING,
    UNAUTHORIZED,
    DOWN
}
