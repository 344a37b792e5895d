/*
 * Told when a CAN sender (a CAN id) starts to be heard and when it is lost.
 */
package com.veldanix.mob.can;

public interface CanReceiverListener {
    void onCanSenderAvailable(long canId);

    void onCanSenderLost(long canId, long timeLastReceived);
}
