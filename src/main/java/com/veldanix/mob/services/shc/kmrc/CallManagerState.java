/*
 * The call manager's (phone app's) state as the crash monitor sees it: whether an emergency center
 * can be called.
 */
package com.veldanix.mob.services.shc.kmrc;

public enum CallManagerState {
    UNKNOWN,
    AVAILABLE,
    UNAVAILABLE
}
