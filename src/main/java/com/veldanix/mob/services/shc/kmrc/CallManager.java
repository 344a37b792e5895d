/*
 * The phone's side of the smart help call: connected to the bike's crash monitor, it places the
 * emergency calls the monitor requests at the emergency center (delayed by the rejectable timeout
 * for slight accidents), and can ask for a test alarm or reject a pending call.
 */
package com.veldanix.mob.services.shc.kmrc;

import com.veldanix.kmrc.io.Client;
import com.veldanix.mob.services.shc.emergency_center.exceptions.ECenterException;

import java.io.IOException;

public interface CallManager {
    Client client();

    void emergencyTestRequest() throws IOException, ECenterException;

    int getRejectableTimeout();

    void setRejectableTimeout(int rejectableTimeout);

    void rejectEmergencyProcessing() throws IOException, ECenterException;
}
