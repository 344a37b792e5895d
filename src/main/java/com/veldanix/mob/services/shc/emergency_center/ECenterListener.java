/*
 * Told of an emergency center's responses (SIP-like status codes), the end of a call and the
 * center's availability.
 */
package com.veldanix.mob.services.shc.emergency_center;

import org.jetbrains.annotations.NotNull;

public interface ECenterListener {
    void onEmergencyCenterResponse(@NotNull EmergencyResponse emergencyResponse);

    void onEmergencyCallTerminated();

    void onEmergencyCenterAvailability(@NotNull ECenterAvailability eCenterAvailability);
}
