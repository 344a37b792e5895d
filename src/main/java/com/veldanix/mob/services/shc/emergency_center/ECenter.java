/*
 * An emergency center the SHC calls after a crash: a call right away, or one delayed by a rejection
 * countdown the rider may cancel. Responses and availability go to the registered listener.
 */
package com.veldanix.mob.services.shc.emergency_center;

import com.veldanix.mob.services.shc.emergency_center.exceptions.ECenterException;

import org.jetbrains.annotations.NotNull;

public interface ECenter {
    void cancelDelayedEmergencyCall() throws ECenterException;

    void deRegisterHelpCenterListener();

    void establishDelayedEmergencyCall(int rejectTimeout);

    void establishEmergencyCall() throws ECenterException;

    void registerHelpCenterListener(@NotNull ECenterListener eCenterListener);

    void setAvailability(@NotNull ECenterAvailability availability);
}
