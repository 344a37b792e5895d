/*
 * The request needs a login first.
 */
package com.veldanix.mob.exceptions;

import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.mob.MobResponseCodes;

/**
 * A protocol exception, not a syntax one as MobUnknownRequest and MobKeyDoesNotExist are.
 */
public class MobUnauthorized extends RrProtocolException {
    public MobUnauthorized(String reason) {
        // The code is always UNAUTHORIZED; only the reason varies per throw.
        super(MobResponseCodes.UNAUTHORIZED, reason);
    }
}
