/*
 * The data of a message has the wrong shape (for example a matrix of the wrong size).
 */
package com.veldanix.mob.exceptions;

import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.mob.MobResponseCodes;

public class MobProtocolData extends RrProtocolException {
    public MobProtocolData(String reason) {
        super(MobResponseCodes.PROTOCOL_DATA, reason);
    }
}
