/*
 * A session looked up by an id that no session has; response() is the status to answer the
 * request with.
 */
package com.veldanix.mob.services.media.exceptions;

import com.veldanix.mob.services.media.messages.StatusResponse;

public class GetSessionException extends KmrcMediaException {
    private final int sessionID;

    public GetSessionException(int sessionID, int statusCode, String reason) {
        super(statusCode, reason);
        this.sessionID = sessionID;
    }

    public StatusResponse response() {
        return new StatusResponse(sessionID, statusCode(), getMessage());
    }
}
