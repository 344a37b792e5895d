/*
 * The remote control events a server wants a session's player to pass on; it replaces the
 * session's earlier list.
 */
package com.veldanix.mob.services.media.messages;

import com.google.gson.annotations.Expose;
import com.veldanix.mob.services.media.RemoteControlEvent;

import java.util.List;

public class SubscribeRemoteControlsMessage extends SessionIdMessage {
    @Expose
    private final List<RemoteControlEvent> subscriptionList;

    public SubscribeRemoteControlsMessage(Integer sessionID, List<RemoteControlEvent> subscriptionList) {
        super(sessionID);
        this.subscriptionList = subscriptionList;
    }

    public List<RemoteControlEvent> getSubscriptionList() {
        return subscriptionList;
    }
}
