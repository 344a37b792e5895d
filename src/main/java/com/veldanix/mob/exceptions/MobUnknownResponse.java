/*
 * A response of an unknown kind arrived.
 */
package com.veldanix.mob.exceptions;

import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.mob.MobResponseCodes;

public class MobUnknownResponse extends RrProtocolException {
    public MobUnknownResponse(String reason) {
        super(MobResponseCodes.UNKNOWN_RESPONSE, reason);
    }
}
