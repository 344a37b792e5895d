/*
 * Client of a CCU's Wi-Fi configuration service: the CCU identifier, a restart of the Wi-Fi
 * module, the application password and the Wi-Fi credentials. Each call has a variant with a
 * poison response the server sends back instead of its answer. Results go to the client's
 * WifiClientListener.
 */
package com.veldanix.mob.services.wifi;

import com.veldanix.kmrc.io.Connectable;

public interface WifiClient extends Connectable {
    void getCcuId();

    void getCcuId(String response);

    void restartWifiModule();

    void restartWifiModule(String response);

    void setApplicationPassword(String applicationPassword);

    void setApplicationPassword(String applicationPassword, String response);

    void setWiFiCredentials(String passphrase, String ssid);

    void setWiFiCredentials(String passphrase, String ssid, String response);
}
