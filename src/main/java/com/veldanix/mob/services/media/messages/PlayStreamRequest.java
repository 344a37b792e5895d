/*
 * A player's request to play a session's stream in the given context.
 */
package com.veldanix.mob.services.media.messages;

import com.google.gson.annotations.Expose;
import com.veldanix.mob.services.media.StreamContext;

public class PlayStreamRequest extends SessionIdMessage {
    @Expose
    private final StreamContext streamContext;

    public PlayStreamRequest(Integer sessionID, StreamContext streamContext) {
        super(sessionID);
        this.streamContext = streamContext;
    }

    public StreamContext getStreamContext() {
        return streamContext;
    }
}
