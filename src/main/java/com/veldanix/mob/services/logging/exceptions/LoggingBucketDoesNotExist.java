/*
 * A logging request names a bucket that does not exist (a bucket number or count out of range).
 */
package com.veldanix.mob.services.logging.exceptions;

import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.mob.services.logging.LoggingResponseCodes;

public class LoggingBucketDoesNotExist extends RrProtocolException {
    public LoggingBucketDoesNotExist(String reason) {
        super(LoggingResponseCodes.ILLEGAL_BUCKETNO, reason);
    }
}
