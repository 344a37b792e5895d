/*
 * The crash monitor's emergency request: whether the rider may still reject it (a slight
 * accident) and whether it is a test alarm.
 */
package com.veldanix.mob.services.shc.kmrc.messages;

public class EmergencyRequestMessage {
    private final boolean rejectable;
    private final boolean testAlarm;

    public EmergencyRequestMessage(boolean rejectable, boolean testAlarm) {
        this.rejectable = rejectable;
        this.testAlarm = testAlarm;
    }

    public boolean isRejectable() {
        return rejectable;
    }

    public boolean isTestAlarm() {
        return testAlarm;
    }
}
