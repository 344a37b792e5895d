/*
 * Results of the logging service on the client side, besides the login result.
 */
package com.veldanix.mob.services.logging;

import com.veldanix.kmrc.request_response.Result;
import com.veldanix.mob.access.AccessControlResult;
import com.veldanix.mob.services.logging.params.BucketData;
import com.veldanix.mob.services.logging.params.BucketInfo;
import com.veldanix.mob.services.logging.params.LogStatus;

/**
 * Client-side sink for logging results: each request's deployResponse casts its listener to this
 * type and calls one method with the response's Result and its value. The value is null when the
 * stored response is not of the expected class.
 */
public interface LoggingClientListener extends AccessControlResult {
    void onEraseAllBucketDataResult(Result result, BucketInfo[] bucketInfo);

    void onGetBucketDataResult(Result result, BucketData bucketData);

    void onGetCcuModeResult(Result result, String mode);

    void onGetLogStatusResult(Result result, LogStatus logStatus);

    /**
     * Boxed so that the null value of a failed response can be passed on.
     */
    void onSetAutoStartResult(Result result, Boolean on);

    void onSetCcuModeResult(Result result, String ccuMode);

    void onSetFollowUpTimeResult(Result result, Integer seconds);
}
