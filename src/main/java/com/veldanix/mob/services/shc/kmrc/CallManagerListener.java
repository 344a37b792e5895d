/*
 * What a call manager reports: service messages and online/offline, the crash monitor's SHC
 * activation, emergency events and their states, the emergency center's availability and test
 * responses.
 */
package com.veldanix.mob.services.shc.kmrc;

import com.veldanix.mob.services.shc.emergency_center.ECenterAvailability;
import com.veldanix.mob.services.shc.emergency_center.EmergencyResponse;
import com.veldanix.mob.services.shc.kmrc.messages.ShcResponse;

import org.jetbrains.annotations.NotNull;

public interface CallManagerListener {
    void onCrashMonitoringActivation(@NotNull CallManager callManager, @NotNull ShcActivation shcActivation);

    void onEmergencyCenterState(@NotNull CallManager callManager, @NotNull ECenterAvailability endpointAvailability);

    void onEmergencyEvent(@NotNull CallManager callManager, boolean isTestEmergency);

    void onEmergencyEventState(@NotNull CallManager callManager, @NotNull EmergencyResponse emergencyResponse);

    void onEmergencyTestResponse(@NotNull CallManager callManager, @NotNull ShcResponse testResponse);

    void onServiceMsg(@NotNull CallManager callManager, @NotNull String serviceMsg);

    void onServiceOffline(@NotNull CallManager callManager);

    void onServiceOnline(@NotNull CallManager callManager);
}
