/*
 * A UST profile is inconsistent (for example a level outside the profile's levels). result() gives
 * it as a result of the connectivity library: protocol data error with the message as reason.
 */
package com.veldanix.mob.services.ust.exceptions;

import com.veldanix.kmrc.request_response.Result;
import com.veldanix.mob.MobResponseCodes;

public class UstProfileException extends Exception {
    public UstProfileException(String message) {
        super(message);
    }

    public Result result() {
        return new Result(MobResponseCodes.PROTOCOL_DATA, getMessage());
    }
}
