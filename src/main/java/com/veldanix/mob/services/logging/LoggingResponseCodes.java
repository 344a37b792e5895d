/*
 * Response codes of the CCU logging service.
 */
package com.veldanix.mob.services.logging;

import com.veldanix.kmrc.request_response.ResponseCode;

public enum LoggingResponseCodes implements ResponseCode {
    ILLEGAL_BUCKETNO
}
