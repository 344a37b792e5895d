/*
 * The CCU still has its factory password; a new one must be set first.
 */
package com.veldanix.mob.exceptions;

import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.mob.MobResponseCodes;

public class MobSetPasswordRequired extends RrProtocolException {
    public MobSetPasswordRequired(String reason) {
        super(MobResponseCodes.SET_PASSWORD_REQUIRED, reason);
    }
}
