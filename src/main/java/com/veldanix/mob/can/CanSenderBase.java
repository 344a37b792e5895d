/*
 * Sends one CAN message over the shared CanChannel at a fixed period on its own scheduled thread.
 * open starts the schedule with the first send immediately and close shuts the thread down.
 * isRunning reflects the executor state, so a closed sender can be opened again with a fresh
 * executor. The same message object is passed on every tick, so its contents at that moment are
 * what is sent.
 */
package com.veldanix.mob.can;

import com.veldanix.mob.can.messages.CanMessageBase;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * CAN sender base class, periodically sends its CAN message
 */
public class CanSenderBase {
    protected final CanMessageBase canMessage;
    private final int updatePeriod;
    private final String sendingNodeName;
    private ScheduledExecutorService retransmitExecutor = null;

    public CanSenderBase(@NotNull CanMessageBase canMessage, int updatePeriod, String sendingNodeName) {
        this.canMessage = canMessage;
        this.updatePeriod = updatePeriod;
        this.sendingNodeName = sendingNodeName != null ? sendingNodeName : "UNKN";
    }

    /**
     * Lets subclasses refuse work unless the schedule is active.
     */
    protected void check() {
        if (!isRunning()) {
            throw new RuntimeException(getClass().getSimpleName() + " not running");
        }
    }

    /**
     * Close the CAN message sender
     */
    public synchronized void close() {
        if (isRunning()) {
            retransmitExecutor.shutdownNow();
            try {
                // shutdownNow interrupts a send in progress; the wait bounds close to about one
                // second, and the caller's interrupt flag is restored if it is interrupted while
                // waiting.
                retransmitExecutor.awaitTermination(1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public CanMessageBase getCanMessage() {
        return canMessage;
    }



    public synchronized boolean isRunning() {
        // Any shutdown counts as stopped, even while a last send is still finishing.
        return retransmitExecutor != null && !retransmitExecutor.isTerminated() && !retransmitExecutor.isShutdown();
    }

    /**
     * Open the CAN message sender
     *
     */
    public synchronized void open() {
        if (!isRunning()) {
            retransmitExecutor = Executors.newSingleThreadScheduledExecutor();
            // The IOException is caught inside the task because an uncaught exception would cancel
            // all later runs of a fixed-rate schedule; updatePeriod must be positive or scheduling
            // throws IllegalArgumentException.
            retransmitExecutor.scheduleAtFixedRate(() -> {
                try {
                    CanChannel.getInstance().sendCanMessage(canMessage);
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }, 0, updatePeriod, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public String toString() {

        return String.format("[%-7s] ", sendingNodeName)
                + CanSenderBase.this.getClass().getSimpleName()
                + (isRunning() ? " " : " NOT ")
                + "running";

    }
}
