/*
 * One signalling message from the server to the player; each field that is set is one answer or
 * request.
 */
package com.veldanix.mob.services.media.messages;

import com.google.gson.annotations.Expose;

public class MediaServerMessage {
    @Expose
    public OpenSessionResponse openSessionResponse;
    @Expose
    public StatusResponse closeSessionResponse;
    @Expose
    public StatusResponse playStreamResponse;
    @Expose
    public StatusResponse pauseStreamResponse;
    @Expose
    public SubscribeRemoteControlsMessage subscribeRemoteControlsRequest;
    @Expose
    public TimeMessage frameLatencyMessage;

    public MediaServerMessage() {
    }

    public MediaServerMessage(OpenSessionResponse openSessionResponse) {
        this.openSessionResponse = openSessionResponse;
    }
}
