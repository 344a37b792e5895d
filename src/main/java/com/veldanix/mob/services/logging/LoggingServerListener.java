/*
 * The CCU side of the logging service: answers each request with its response.
 */
package com.veldanix.mob.services.logging;

import com.veldanix.mob.access.AccessControl;
import com.veldanix.mob.services.logging.messages.CcuModeResponse;
import com.veldanix.mob.services.logging.messages.EraseAllBucketDataResponse;
import com.veldanix.mob.services.logging.messages.GetBucketDataResponse;
import com.veldanix.mob.services.logging.messages.GetLogStatusResponse;
import com.veldanix.mob.services.logging.messages.SetAutoStartResponse;
import com.veldanix.mob.services.logging.messages.SetFollowUpTimeResponse;
import com.veldanix.mob.services.logging.params.BucketGetSpec;

/**
 * CCU-side handler of logging requests: each request's process casts its listener to this type and
 * stores the response returned here in its response field. Getting and setting the CCU mode both
 * answer with CcuModeResponse.
 */
public interface LoggingServerListener extends AccessControl {
    /**
     * Erases the bucket data of the given source type and answers with the info of that source's
     * buckets.
     */
    EraseAllBucketDataResponse onEraseAllBucketData(String sourceType);

    GetBucketDataResponse onGetBucketData(BucketGetSpec bucketGetSpec);

    CcuModeResponse onGetCcuMode();

    CcuModeResponse onSetCcuMode(String ccuMode);

    GetLogStatusResponse onGetLogStatus();

    SetAutoStartResponse onSetAutoStart(Boolean on);

    SetFollowUpTimeResponse onSetFollowUpTime(Integer seconds);
}
