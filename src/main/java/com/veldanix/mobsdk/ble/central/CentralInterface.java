/*
 * What the BLE central simulator reports: the connected device's address, a completed connection, messages and errors, and what the bCCU
 * sends (navigation requests, handlebar keys, RCM on/off).
 */
package com.veldanix.mobsdk.ble.central;

import com.veldanix.mobsdk.ble.common.BccuKeyEvent;
import com.veldanix.mobsdk.ble.common.NavigationCmd;

public interface CentralInterface {
    void setDeviceAddress(String deviceAddress);

    void onConnectionSuccess();

    void onMessage(String message);

    void onError(String error);

    void onNavCommandButtonReceived(NavigationCmd navigationCmd);

    void onScaButtonReceived(BccuKeyEvent keyEvent);

    void onRcmReceived(String rcmMode);
}
