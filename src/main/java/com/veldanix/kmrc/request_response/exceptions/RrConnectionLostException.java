/*
 * The connection was lost (or never there) while a request was pending.
 */
package com.veldanix.kmrc.request_response.exceptions;

import com.veldanix.kmrc.request_response.ResponseCode;
import com.veldanix.kmrc.request_response.RrResponseCodes;

public class RrConnectionLostException extends RrException {
    public RrConnectionLostException(String reason) {
        super(RrResponseCodes.CONNECTIONLOST, reason);
    }

    public RrConnectionLostException(ResponseCode responseCode, String reason) {
        super(responseCode, reason);
    }
}
