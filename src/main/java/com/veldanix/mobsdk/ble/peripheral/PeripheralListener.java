/*
 * What the BLE peripheral (bCCU simulator) reports.
 */
package com.veldanix.mobsdk.ble.peripheral;

public interface PeripheralListener {
    void onMessage(String message);

    void onError(String error);
}
