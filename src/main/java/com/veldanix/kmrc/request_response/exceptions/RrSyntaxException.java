/*
 * A message could not be parsed.
 */
package com.veldanix.kmrc.request_response.exceptions;

import com.veldanix.kmrc.request_response.ResponseCode;
import com.veldanix.kmrc.request_response.RrResponseCodes;

/**
 * Failure to parse a message. By default it carries SYNTAX_ERROR, and the other form passes any
 * service code through to result().
 */
public class RrSyntaxException extends RrException {
    public RrSyntaxException(String reason) {
        super(RrResponseCodes.SYNTAX_ERROR, reason);
    }

    public RrSyntaxException(ResponseCode responseCode, String reason) {
        super(responseCode, reason);
    }
}
