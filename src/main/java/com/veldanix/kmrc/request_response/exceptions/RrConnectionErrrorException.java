/*
 * The connection failed while a request was pending.
 */
package com.veldanix.kmrc.request_response.exceptions;

import com.veldanix.kmrc.request_response.ResponseCode;
import com.veldanix.kmrc.request_response.RrResponseCodes;

/**
 * Failure for a connection that errs while a request is pending. The one-argument form fixes the
 * code to CONNECTIONERROR, and result() turns it into a Result.
 */
public class RrConnectionErrrorException extends RrException {
    public RrConnectionErrrorException(String reason) {
        super(RrResponseCodes.CONNECTIONERROR, reason);
    }

    /**
     * Lets a service report its own code in place of CONNECTIONERROR.
     */
    public RrConnectionErrrorException(ResponseCode responseCode, String reason) {
        super(responseCode, reason);
    }
}
