/*
 * The CCU side of the Wi-Fi configuration service: answers each request with its response.
 */
package com.veldanix.mob.services.wifi;

import com.veldanix.mob.access.AccessControl;
import com.veldanix.mob.services.wifi.messages.GetCcuIdResponse;
import com.veldanix.mob.services.wifi.messages.RestartWifiModuleResponse;
import com.veldanix.mob.services.wifi.messages.SetAppliPwResponse;
import com.veldanix.mob.services.wifi.messages.SetWifiCredentialsResponse;

public interface WifiServerListener extends AccessControl {
    GetCcuIdResponse onGetCcuI();

    RestartWifiModuleResponse onRestartWifiModule();

    SetAppliPwResponse onSetApplicationPw(String applicationPw);

    SetWifiCredentialsResponse onSetWifiCredentials(String ssid, String passphrase);
}
