/*
 * An internal error of the client or service.
 */
package com.veldanix.kmrc.request_response.exceptions;

import com.veldanix.kmrc.request_response.ResponseCode;
import com.veldanix.kmrc.request_response.RrResponseCodes;

/**
 * Failure inside the client or service. The one-argument form reports INTERNAL_ERROR, and the
 * other form takes a service's own code.
 */
public class RrInternallException extends RrException {
    public RrInternallException(String reason) {
        super(RrResponseCodes.INTERNAL_ERROR, reason);
    }

    /**
     * The given code, not INTERNAL_ERROR, is what result() reports.
     */
    public RrInternallException(ResponseCode responseCode, String reason) {
        super(responseCode, reason);
    }
}
