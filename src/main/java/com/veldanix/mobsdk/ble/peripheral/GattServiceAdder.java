/*
 * One step of the peripheral's queue: adds a GATT service to the server (onServiceAdded ends the
 * step).
 */
package com.veldanix.mobsdk.ble.peripheral;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;

@SuppressLint("MissingPermission")
public class GattServiceAdder implements Runnable {
    private final BluetoothGattService service;
    private final BluetoothGattServer server;

    public GattServiceAdder(BluetoothGattService service, BluetoothGattServer server) {
        this.service = service;
        this.server = server;
    }

    @Override
    public void run() {
        server.addService(service);
    }
}
