/*
 * An LED brightness outside 0 to 100.
 */
package com.veldanix.mob.services.base.exceptions;

import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.mob.services.base.BaseResponseCodes;

/**
 * A protocol exception tagged with BaseResponseCodes.LED_VAL_OOR; the reason text is whatever the
 * thrower passes in.
 */
public class BaseLedValueOutOfRange extends RrProtocolException {
    public BaseLedValueOutOfRange(String reason) {
        super(BaseResponseCodes.LED_VAL_OOR, reason);
    }
}
