/*
 * The bCCU's handlebar (SCA) GATT service: the key pressure characteristic (RCM on/off and the
 * keys), readable and notified.
 */
package com.veldanix.mobsdk.ble.peripheral;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.veldanix.mobsdk.ble.common.BleServiceUuids;

public class ScaServiceProfile extends BluetoothGattService {
    public ScaServiceProfile() {
        super(BleServiceUuids.SCA_SERVICE, SERVICE_TYPE_PRIMARY);
        // Both notify and indicate are offered, so through the descriptor a central can subscribe
        // to unacknowledged or acknowledged updates of the key byte.
        BluetoothGattCharacteristic pressures = new BluetoothGattCharacteristic(
                BleServiceUuids.SCA_HANDLEBAR_PRESSURES_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        | BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PERMISSION_READ);
        // The descriptor needs write permission so a central can subscribe to key and RCM changes.
        pressures.addDescriptor(new BluetoothGattDescriptor(BleServiceUuids.BTLE_SPEC_CLIENT_CHARACTERISTIC_CONFIGURATION,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        // Without this call the service would be added to the server with no characteristic.
        addCharacteristic(pressures);
    }
}
