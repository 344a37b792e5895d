/*
 * Response codes of the base service: LED brightness or UTC system time out of range.
 */
package com.veldanix.mob.services.base;

import com.veldanix.kmrc.request_response.ResponseCode;

public enum BaseResponseCodes implements ResponseCode {
    LED_VAL_OOR,
    UTC_TIME_OOR
}
