/*
 * A track log operation failed, with its result code (a TrackLoggingError or a CcuServiceError)
 * and a reason.
 */
package com.veldanix.mob.tracklog;

import com.veldanix.kmrc.request_response.ResponseCode;
import com.veldanix.kmrc.request_response.exceptions.RrException;

public class TrackLoggingException extends RrException {
    public TrackLoggingException(ResponseCode responseCode) {
        super(responseCode, responseCode.name());
    }

    public TrackLoggingException(ResponseCode responseCode, String reason) {
        super(responseCode, reason);
    }
}
