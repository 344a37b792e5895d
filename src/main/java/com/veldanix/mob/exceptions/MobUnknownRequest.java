/*
 * A request of an unknown kind arrived.
 */
package com.veldanix.mob.exceptions;

import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.MobResponseCodes;

public class MobUnknownRequest extends RrSyntaxException {
    public MobUnknownRequest(String reason) {
        super(MobResponseCodes.UNKNOWN_REQUEST, reason);
    }
}
