/*
 * A value could not be written.
 */
package com.veldanix.mob.exceptions;

import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.mob.MobResponseCodes;

/**
 * Takes only a reason; the code is always WRITE_ERROR, handed with it to the protocol exception
 * base.
 */
public class MobWriteError extends RrProtocolException {
    public MobWriteError(String reason) {
        super(MobResponseCodes.WRITE_ERROR, reason);
    }
}
