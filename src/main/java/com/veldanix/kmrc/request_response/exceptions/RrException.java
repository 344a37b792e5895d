/*
 * A failed request: carries the response code and reason that become the request's Result.
 */
package com.veldanix.kmrc.request_response.exceptions;

import com.veldanix.kmrc.request_response.ResponseCode;
import com.veldanix.kmrc.request_response.Result;

public class RrException extends Exception {
    private final ResponseCode responseCode;

    public RrException(ResponseCode responseCode, String reason) {
        super(reason);
        this.responseCode = responseCode;
    }

    public ResponseCode responseCode() {
        return responseCode;
    }

    public Result result() {
        return new Result(responseCode, getMessage());
    }
}
