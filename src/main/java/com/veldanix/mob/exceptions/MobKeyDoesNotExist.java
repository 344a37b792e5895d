/*
 * A message lacks the key it needs, or names an unknown one.
 */
package com.veldanix.mob.exceptions;

import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.MobResponseCodes;

public class MobKeyDoesNotExist extends RrSyntaxException {
    public MobKeyDoesNotExist(String reason) {
        super(MobResponseCodes.KEY_DOES_NOT_EXIST, reason);
    }
}
