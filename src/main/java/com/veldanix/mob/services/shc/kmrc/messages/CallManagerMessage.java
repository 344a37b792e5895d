/*
 * A JSON message from the call manager to the crash monitor; each field that is set is one part
 * of it (state, emergency response, response to a reject request, test alarm request).
 */
package com.veldanix.mob.services.shc.kmrc.messages;

import com.veldanix.mob.services.etbt.msg.EmptyProperty;
import com.veldanix.mob.services.shc.emergency_center.EmergencyResponse;
import com.veldanix.mob.services.shc.kmrc.CallManagerState;

public class CallManagerMessage {
    public CallManagerState callManagerState;
    public EmergencyResponse emergencyResponse;
    public ShcResponse rejectEmergencyResponse;
    public EmptyProperty testAlarmRequest;
}
