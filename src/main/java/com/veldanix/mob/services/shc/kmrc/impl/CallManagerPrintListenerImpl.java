/*
 * Implements CallManagerListener by turning each notification into one text line for the Kshell
 * log, prefixed with "[SHC CMGR]". Nothing is printed unless the shell is verbose, and the class
 * keeps no state besides the shell reference, so every notification is handled on its own.
 */
package com.veldanix.mob.services.shc.kmrc.impl;

import com.veldanix.kmrc.shell.Kshell;
import com.veldanix.mob.services.shc.emergency_center.ECenterAvailability;
import com.veldanix.mob.services.shc.emergency_center.EmergencyResponse;
import com.veldanix.mob.services.shc.kmrc.CallManager;
import com.veldanix.mob.services.shc.kmrc.CallManagerListener;
import com.veldanix.mob.services.shc.kmrc.ShcActivation;
import com.veldanix.mob.services.shc.kmrc.messages.ShcResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Print Listener for ECallController Services, that can be used for command-line printing and
 * logging of received notifications.
 */
public class CallManagerPrintListenerImpl implements CallManagerListener {

    /**
     * Used both for the verbosity check and as the log output.
     */
    private final Kshell kshell;

    public CallManagerPrintListenerImpl(Kshell kshell) {
        this.kshell = kshell;
    }

    /**
     * When the shell is not verbose, messages are dropped entirely rather than buffered.
     */
    private void print(String message) {
        if (kshell.isVerbose()) {
            kshell.log("[SHC CMGR] " + message);
        }
    }

    /**
     * Handler for notifications of initial state of vehicle crash monitoring functionality.
     *
     * @param callManager         ECallController signaling the notification for a distinct vehicle.
     * @param crashMonitorMessage notification by the Emergency Call Controller service that is related
     *                            to the vehicle as given by callController.
     */
    @Override
    public void onCrashMonitoringActivation(@NotNull CallManager callManager, @NotNull ShcActivation crashMonitorMessage) {
        // The text of the activation comes from ShcActivation's string conversion.
        print("Crash Monitoring Activation: " + crashMonitorMessage);
    }

    /**
     * Handler for notifications indicating changes in availability of ECall controller endpoints.
     *
     * @param callManager          ECallController signaling the notification for a distinct vehicle.
     * @param endpointAvailability availability of the Emergency Center.
     */
    @Override
    public void onEmergencyCenterState(@NotNull CallManager callManager, @NotNull ECenterAvailability endpointAvailability) {
        // Prints every availability notice, including UNAUTHORIZED and DOWN.
        print("Emergency Center state: " + endpointAvailability);
    }

    /**
     * Handler for notifications of new emergency processing event.
     *
     * @param callManager     ECallController signaling the notification for a distinct vehicle.
     * @param isTestEmergency Flag indicating whether the emergency notification results from a regular
     *                        ShcAdapterClient initiated test or an actual emergency.
     */
    @Override
    public void onEmergencyEvent(@NotNull CallManager callManager, boolean isTestEmergency) {
        // Printed when a request has been handed to the emergency center, before its outcome is
        // known.
        print("Emergency notification received, isTestAlarm: " + isTestEmergency);

    }

    /**
     * Handler for state updates of an emergency processing event.
     *
     * @param callManager      ECallController signaling the notification for a distinct vehicle.
     * @param callManagerState response of the Emergency Center to the emergency request.
     */
    @Override
    public void onEmergencyEventState(@NotNull CallManager callManager, @NotNull EmergencyResponse callManagerState) {
        // print only responses that are relevant (we also receive the 'proceeding' messages)
        if (callManagerState.getStatusCode() != 180) {
            // For example, a 487 response with no reject timeout prints "Emergency request
            // response 487: Emergency rejected", while a 503 with a timeout of 10 adds ", reject
            // timer 10".
            print("Emergency request response " + callManagerState.getStatusCode() + ": " +
                    callManagerState.getReason() +
                    (callManagerState.getRejectTimeout() != null ? ", reject timer " +
                            callManagerState.getRejectTimeout() : ""));
        }
    }

    /**
     * Handler for notifications of response to a previous ECallController test request.
     *
     * @param callManager  ECallController signaling the notification for a distinct vehicle.
     * @param testResponse Status and reason associated with the test request.
     */
    @Override
    public void onEmergencyTestResponse(@NotNull CallManager callManager, @NotNull ShcResponse testResponse) {
        // Status code and reason are joined with a single space.
        print("Emergency Test response received: " + testResponse.getStatusCode()
                + " " + testResponse.getReason());

    }

    /**
     * Monitor ECall Controller service messages
     *
     * @param serviceMsg message from the ECall Controller service
     */
    @Override
    public void onServiceMsg(@NotNull CallManager callManager, @NotNull String serviceMsg) {
        // Connection logs, sent JSON and errors from CallManagerImpl all arrive here.
        print(serviceMsg);
    }

    /**
     * ECall Controller service is offline.
     */
    @Override
    public void onServiceOffline(@NotNull CallManager callManager) {
        // Reported on a local close, a peer disconnect and on errors alike.
        print("services offline");
    }

    /**
     * ECall Controller service is online, the connection is established.
     */
    @Override
    public void onServiceOnline(@NotNull CallManager callManager) {
        // Reported after the initial state has been sent on connect.
        print("services online");
    }
}
