/*
 * Response codes of the UST service; its errors use the common MOB codes (for example
 * PROTOCOL_DATA for a value out of range).
 */
package com.veldanix.mob.services.ust;

import com.veldanix.kmrc.request_response.ResponseCode;

public enum UstResponseCodes implements ResponseCode {
}
