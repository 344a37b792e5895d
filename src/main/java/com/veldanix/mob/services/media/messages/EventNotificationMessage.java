/*
 * A remote control event the player passes to a session, with the time the key was pressed.
 */
package com.veldanix.mob.services.media.messages;

import com.google.gson.annotations.Expose;
import com.veldanix.mob.services.media.RemoteControlEvent;

import org.jetbrains.annotations.Nullable;

public class EventNotificationMessage extends SessionIdMessage {
    @Expose
    private final RemoteControlEvent keyEventType;
    @Expose
    private final Long keyPressedTime;

    public EventNotificationMessage(Integer sessionID, RemoteControlEvent keyEventType, @Nullable Long keyPressedTime) {
        super(sessionID);
        this.keyEventType = keyEventType;
        this.keyPressedTime = keyPressedTime;
    }

    public RemoteControlEvent getKeyEventType() {
        return keyEventType;
    }

    @Nullable
    public Long getKeyPressedTime() {
        return keyPressedTime;
    }
}
