/*
 * The bCCU's RPC GATT service: the request characteristic the app writes, the response
 * characteristic and the notification (telemetry) characteristic the bCCU notifies.
 */
package com.veldanix.mobsdk.ble.peripheral;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.veldanix.mobsdk.ble.common.BleServiceUuids;

import java.util.UUID;

/**
 * The app writes requests to one characteristic. Replies and telemetry come back as notifications
 * on the other two.
 */
public class RpcServiceProfile extends BluetoothGattService {
    /**
     * These four UUIDs differ only in their second group: 0600 is the service, and 0601 to 0603
     * are its characteristics.
     */
    public static final UUID RPC_SERVICE = UUID.fromString("71ced1ac-0600-44f5-9454-806ff70b3e02");
    public static final UUID RPC_REQUEST_CHARACTERISTIC = UUID.fromString("71ced1ac-0601-44f5-9454-806ff70b3e02");
    public static final UUID RPC_RESPONSE_CHARACTERISTIC = UUID.fromString("71ced1ac-0602-44f5-9454-806ff70b3e02");
    public static final UUID RPC_NOTIFICATION_CHARACTERISTIC = UUID.fromString("71ced1ac-0603-44f5-9454-806ff70b3e02");

    public RpcServiceProfile() {
        super(RPC_SERVICE, SERVICE_TYPE_PRIMARY);
        // PROPERTY_WRITE means write with response, so each request write is acknowledged to the
        // central.
        addCharacteristic(new BluetoothGattCharacteristic(RPC_REQUEST_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Response and notification get identical setup: readable, notifiable and each with its
        // own descriptor.
        for (UUID uuid : new UUID[]{RPC_RESPONSE_CHARACTERISTIC, RPC_NOTIFICATION_CHARACTERISTIC}) {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ);
            // A central turns notifications on by writing this descriptor, so it needs write as
            // well as read permission. A fresh descriptor is made per characteristic because a
            // descriptor belongs to one characteristic.
            characteristic.addDescriptor(new BluetoothGattDescriptor(BleServiceUuids.BTLE_SPEC_CLIENT_CHARACTERISTIC_CONFIGURATION,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            addCharacteristic(characteristic);
        }
    }
}
