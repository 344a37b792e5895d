/*
 * A frame's timing: the player reports when frame seqNr was sent, the server answers with its
 * latency.
 */
package com.veldanix.mob.services.media.messages;

import com.google.gson.annotations.Expose;

public class TimeMessage extends SessionIdMessage {
    @Expose
    private final long seqNr;
    @Expose
    private long milliSeconds;

    public TimeMessage(Integer sessionID, long seqNr, long milliSeconds) {
        super(sessionID);
        this.seqNr = seqNr;
        this.milliSeconds = milliSeconds;
    }

    public long getSeqNr() {
        return seqNr;
    }

    public long getMilliSeconds() {
        return milliSeconds;
    }

    public void setMilliSeconds(long milliSeconds) {
        this.milliSeconds = milliSeconds;
    }
}
