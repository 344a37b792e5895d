/*
 * One step of the peripheral's queue: starts BLE advertising of the given service (connectable);
 * the callback reports the outcome.
 */
package com.veldanix.mobsdk.ble.peripheral;

import android.annotation.SuppressLint;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.os.ParcelUuid;

import java.util.UUID;

/**
 * Runs as one queued step. run() only asks the stack to start advertising, and success or failure
 * arrives later through the supplied callback.
 */
@SuppressLint("MissingPermission")
public class Advertiser implements Runnable {
    private final UUID serviceId;
    private final BluetoothLeAdvertiser advertiser;
    private final AdvertiseCallback callback;

    public Advertiser(UUID serviceId, BluetoothLeAdvertiser advertiser, AdvertiseCallback callback) {
        this.serviceId = serviceId;
        this.advertiser = advertiser;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Low latency mode advertises most frequently. Connectable lets a central open a GATT
        // connection to the services the server holds.
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setConnectable(true)
                .build();
        // The payload carries only the service UUID, so scanners filtering on that UUID find this
        // peripheral.
        AdvertiseData data = new AdvertiseData.Builder()
                .addServiceUuid(new ParcelUuid(serviceId))
                .build();
        // Returns before advertising starts, so the callback must close the step.
        advertiser.startAdvertising(settings, data, callback);
    }
}
