/*
 * Response codes of the request/response framework itself.
 */
package com.veldanix.kmrc.request_response;

public enum RrResponseCodes implements ResponseCode {
    SUCCESS,
    SYNTAX_ERROR,
    PROTOCOL_ERROR,
    INTERNAL_ERROR,
    CONNECTIONLOST,
    CONNECTIONERROR,
    THREAD_INTERRUPTED,
    UNKNOWN_ERROR
}
