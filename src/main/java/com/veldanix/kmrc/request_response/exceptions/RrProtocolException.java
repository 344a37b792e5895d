/*
 * A message was well formed but broke the service protocol.
 */
package com.veldanix.kmrc.request_response.exceptions;

import com.veldanix.kmrc.request_response.ResponseCode;
import com.veldanix.kmrc.request_response.RrResponseCodes;

public class RrProtocolException extends RrException {
    public RrProtocolException(String reason) {
        super(RrResponseCodes.PROTOCOL_ERROR, reason);
    }

    public RrProtocolException(ResponseCode responseCode, String reason) {
        super(responseCode, reason);
    }
}
