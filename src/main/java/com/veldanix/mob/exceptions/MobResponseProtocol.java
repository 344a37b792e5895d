/*
 * A response broke the service protocol.
 */
package com.veldanix.mob.exceptions;

import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.mob.MobResponseCodes;

/**
 * ServiceResponse throws this for a response without its error key, or one naming a response code
 * it cannot find.
 */
public class MobResponseProtocol extends RrProtocolException {
    public MobResponseProtocol(String reason) {
        // Takes only a reason; the code is always RESPONSE_PROTOCOL, passed with it to the
        // protocol exception base.
        super(MobResponseCodes.RESPONSE_PROTOCOL, reason);
    }
}
