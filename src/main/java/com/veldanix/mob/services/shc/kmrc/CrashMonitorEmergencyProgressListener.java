/*
 * Told how an emergency call goes on: suppressing (the seconds left to reject it), processing,
 * initiated, rejected, or failed to set up.
 */
package com.veldanix.mob.services.shc.kmrc;

public interface CrashMonitorEmergencyProgressListener {
    void onEmergencyCallSuppressing(int seconds);

    void onEmergencyCallProcessing();

    void onEmergencyCallInitiated();

    void onEmergencyCallRejected();

    void onEmergencyCallSetupError();
}
