/*
 * Response codes of the Wi-Fi configuration service.
 */
package com.veldanix.mob.services.wifi;

import com.veldanix.kmrc.request_response.ResponseCode;

public enum WifiResponseCodes implements ResponseCode {
    GUIDELINE_VIOLATED
}
