/*
 * An argument of a message is missing or malformed.
 */
package com.veldanix.mob.exceptions;

import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.mob.MobResponseCodes;

public class MobProtocolArg extends RrProtocolException {
    public MobProtocolArg(String reason) {
        super(MobResponseCodes.PROTOCOL_ARG, reason);
    }
}
