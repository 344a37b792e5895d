/*
 * Base for receivers that subscribe to one CAN identifier on the shared CanChannel and turn its
 * frames into listener events. open registers the receiver under the identifier taken from its
 * message cache, and close deregisters it; onCanMsgReceived handles each frame and onTimedOut a
 * loss of signal. A flag tracks whether the sender is considered present, so the listener hears
 * onCanSenderAvailable once per appearance and onCanSenderLost per timeout, while subclasses
 * decode each frame in dispatchCanMessage.
 */
package com.veldanix.mob.can;

import com.veldanix.mob.can.messages.CanMessageBase;

import org.jetbrains.annotations.NotNull;

/**
 * CAN receiver, base and interface class
 */
public abstract class CanReceiverBase implements CanChannelListener {
    private final long canId;

    private final String sendingNodeName;

    private final CanReceiverListener canReceiverListener;
    protected final CanMessageBase messageCache;

    private boolean waitForFirstMessage;
    private boolean isRunning;

    public CanReceiverBase(@NotNull CanMessageBase messageCache,
                           @NotNull CanReceiverListener canReceiverListener,
                           String sendingNodeName) {
        // The identifier is fixed at construction and used for both register and deregister, so
        // close always removes the same key that open added.
        this.canId = messageCache.getCanId();
        this.messageCache = messageCache;
        this.canReceiverListener = canReceiverListener;
        // A missing node name shows as UNKN in toString.
        this.sendingNodeName = sendingNodeName != null ? sendingNodeName : "UNKN";
        this.waitForFirstMessage = true;
        this.isRunning = false;
    }

    /**
     * Close the CAN message receiver
     */
    public void close() {
        // Guarding on isRunning makes a repeated close, or a close before open, a no-op.
        if (isRunning) {
            CanChannel.getInstance().deRegisterCanMessageReceiver(canId, this);
            isRunning = false;
        }
    }

    /**
     * Dispatch messages to the correct listeners
     *
     * @param msg Message received via CAN
     * @param isCopy False when called for a freshly received message
     */
    public abstract void dispatchCanMessage(@NotNull CanMessageBase msg, boolean isCopy);

    public CanMessageBase getCanMessage() {
        return messageCache;
    }

    @Override
    public void onCanMsgReceived(@NotNull CanMessageBase msg) {
            // True after construction and after every timeout, so availability is reported on the
            // first frame of each new run of frames.
            if (waitForFirstMessage) {
            canReceiverListener.onCanSenderAvailable(msg.getCanId());
        }
        dispatchCanMessage(msg, false);

        waitForFirstMessage = false;
    }

    @Override
    public void onTimedOut(long lossOfSignalInterval, long timeLastReceived) {
        // Re-arming the flag makes the next received frame trigger onCanSenderAvailable again.
        waitForFirstMessage = true;
        canReceiverListener.onCanSenderLost(canId, timeLastReceived);
    }

    /**
     * Open the CAN message receiver
     */
    public void open() {
        // The guard keeps a second open from registering the same receiver twice.
        if (!isRunning) {
            CanChannel.getInstance().registerCanMessageReceiver(canId, this);
            isRunning = true;
        }

    }

    @Override
    public String toString() {
        String receiverDescription;
        if (isRunning) {
            receiverDescription = String.format("[%-7s] ", sendingNodeName)
                    + CanReceiverBase.this.getClass().getSimpleName() + " running";
            // Until the first frame since construction or the last timeout, the cache contents are
            // not printed.
            if (waitForFirstMessage) {
                receiverDescription += ", no values received";
            } else {
                receiverDescription += ", received values:\n" + messageCache.toString();
            }
        } else {
            receiverDescription = String.format("[%-7s] ", sendingNodeName)
                    + CanReceiverBase.this.getClass().getSimpleName() + " NOT running";
        }
        return receiverDescription;
    }
}
