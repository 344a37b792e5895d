/*
 * Progress of a CCU service run (claiming, log download, ...): started, suspended (an error or the
 * result is being delivered), resumed, completed.
 */
package com.veldanix.mob.ccu;

public enum CcuServiceEvent {
    STARTED,
    SUSPENDED,
    RESUMED,
    COMPLETED
}
