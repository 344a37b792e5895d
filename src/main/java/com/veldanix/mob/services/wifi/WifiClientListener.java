/*
 * Results of the Wi-Fi configuration service on the client side, besides the login result.
 */
package com.veldanix.mob.services.wifi;

import com.veldanix.kmrc.request_response.Result;
import com.veldanix.mob.access.AccessControlResult;

public interface WifiClientListener extends AccessControlResult {
    void onWifiGetCcuIdResult(Result result, String ccuId);

    void onRestartWifiModuleResult(Result result);

    void onSetApplicationPwResult(Result result, String applicationPw);

    void onSetWifiCredentialsResult(Result result, String passphrase, String ssid);
}
