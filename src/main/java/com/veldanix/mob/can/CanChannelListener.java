/*
 * Receiver side of the CAN channel: called with each frame of the registered CAN id, and when that
 * id has not been seen for the channel's loss-of-signal interval.
 */
package com.veldanix.mob.can;

import com.veldanix.mob.can.messages.CanMessageBase;

import org.jetbrains.annotations.NotNull;

public interface CanChannelListener {
    void onCanMsgReceived(@NotNull CanMessageBase msg);

    void onTimedOut(long lossOfSignalInterval, long timeLastReceived);
}
