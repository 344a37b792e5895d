/*
 * A signalling message about one media session, named by its id; the base of every request and
 * response on the media signalling link.
 */
package com.veldanix.mob.services.media.messages;

import com.google.gson.annotations.Expose;

import org.jetbrains.annotations.Nullable;

public class SessionIdMessage {
    @Expose
    private final Integer sessionID;

    public SessionIdMessage(@Nullable Integer sessionID) {
        this.sessionID = sessionID;
    }

    @Nullable
    public Integer getSessionID() {
        return sessionID;
    }
}
