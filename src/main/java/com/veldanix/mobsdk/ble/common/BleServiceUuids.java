/*
 * The bCCU's GATT services and characteristics the BLE simulators use: the handlebar (SCA/RCM)
 * service and its key pressure characteristic, the turn-by-turn service and its characteristics
 * (the same UUIDs as the library's CharacteristicUuid), and the standard client characteristic
 * configuration descriptor.
 */
package com.veldanix.mobsdk.ble.common;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;

import java.util.UUID;

public final class BleServiceUuids {
    public static final UUID SCA_SERVICE = UUID.fromString("71ced1ac-0100-44f5-9454-806ff70b3e02");
    public static final UUID SCA_HANDLEBAR_PRESSURES_CHARACTERISTIC = UUID.fromString("71ced1ac-0103-44f5-9454-806ff70b3e02");

    public static final UUID TBT_SERVICE = CharacteristicUuid.SERVICE;
    public static final UUID TBT_NAVIGATION_STATE_CHARACTERISTIC = CharacteristicUuid.NAVIGATION_STATE.uuid();
    public static final UUID TBT_TURN_ICON_CHARACTERISTIC = CharacteristicUuid.TURN_ICON.uuid();
    public static final UUID TBT_TURN_DISTANCE_CHARACTERISTIC = CharacteristicUuid.TURN_DISTANCE.uuid();
    public static final UUID TBT_INFO_CHARACTERISTIC = CharacteristicUuid.TURN_INFO.uuid();
    public static final UUID TBT_TURN_ROAD_CHARACTERISTIC = CharacteristicUuid.TURN_ROAD.uuid();
    public static final UUID TBT_EST_CHARACTERISTIC = CharacteristicUuid.ETA.uuid();
    public static final UUID TBT_DIST_TO_DEST_CHARACTERISTIC = CharacteristicUuid.DIST2TARGET.uuid();
    public static final UUID TBT_NOTIFICATION_CHARACTERISTIC = CharacteristicUuid.NOTIFICATION.uuid();
    public static final UUID TBT_NAV_COMMAND_CHARACTERISTIC = CharacteristicUuid.NAVIGATION_REQUEST.uuid();

    public static final UUID BTLE_SPEC_CLIENT_CHARACTERISTIC_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BleServiceUuids() {
    }
}
