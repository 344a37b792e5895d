/*
 * The bCCU's turn-by-turn GATT service: the guidance characteristics the app writes (navigation
 * state, turn icon, distance, info, road, ETA, distance to target, notification) and the
 * navigation request characteristic the dashboard notifies.
 */
package com.veldanix.mobsdk.ble.peripheral;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.veldanix.mobsdk.ble.common.BleServiceUuids;

import java.util.UUID;

/**
 * Data flows both ways. The app pushes guidance into eight characteristics, and the dashboard's
 * requests come back through one notifying characteristic.
 */
public class TbtServiceProfile extends BluetoothGattService {
    public TbtServiceProfile() {
        super(BleServiceUuids.TBT_SERVICE, SERVICE_TYPE_PRIMARY);
        // Every guidance characteristic gets the same write and read setup with no notify and no
        // descriptor.
        for (UUID uuid : new UUID[]{
                BleServiceUuids.TBT_NAVIGATION_STATE_CHARACTERISTIC,
                BleServiceUuids.TBT_TURN_ICON_CHARACTERISTIC,
                BleServiceUuids.TBT_TURN_DISTANCE_CHARACTERISTIC,
                BleServiceUuids.TBT_INFO_CHARACTERISTIC,
                BleServiceUuids.TBT_TURN_ROAD_CHARACTERISTIC,
                BleServiceUuids.TBT_EST_CHARACTERISTIC,
                BleServiceUuids.TBT_DIST_TO_DEST_CHARACTERISTIC,
                BleServiceUuids.TBT_NOTIFICATION_CHARACTERISTIC}) {
            // Permissions mirror the properties, so the stack grants both the writes and the reads
            // these characteristics advertise.
            addCharacteristic(new BluetoothGattCharacteristic(uuid,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_READ,
                    BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ));
        }
        // This is the only notifying characteristic here. Its request type byte is read with
        // NavigationCmd.fromByte.
        BluetoothGattCharacteristic navCommand = new BluetoothGattCharacteristic(
                BleServiceUuids.TBT_NAV_COMMAND_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        // A central writes this descriptor to subscribe to navigation requests. Without it, no
        // request notifications can be enabled.
        navCommand.addDescriptor(new BluetoothGattDescriptor(BleServiceUuids.BTLE_SPEC_CLIENT_CHARACTERISTIC_CONFIGURATION,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        addCharacteristic(navCommand);
    }
}
