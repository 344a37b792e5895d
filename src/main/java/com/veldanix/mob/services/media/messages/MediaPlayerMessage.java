/*
 * One signalling message from the player to the server; each field that is set is one request
 * or answer.
 */
package com.veldanix.mob.services.media.messages;

import com.google.gson.annotations.Expose;

public class MediaPlayerMessage {
    @Expose
    public OpenSessionRequest openSessionRequest;
    @Expose
    public SessionIdMessage closeSessionRequest;
    @Expose
    public PlayStreamRequest playStreamRequest;
    @Expose
    public SessionIdMessage pauseStreamRequest;
    @Expose
    public StatusResponse subscribeRemoteControlsResponse;
    @Expose
    public EventNotificationMessage eventNotification;
    @Expose
    public TimeMessage frameSentTimeMessage;
}
