/*
 * Turn-by-turn payload for the road name at the next turn. It fixes the TURN_ROAD UUID and the
 * largest label limit among these payloads, 32 characters, and relies on LabelCharacteristic for
 * the byte layout. main round-trips a street name that contains ß, a character outside ASCII.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt;

import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.base.LabelCharacteristic;

public class TurnRoad extends LabelCharacteristic implements BlePayload {

    private static final int MAX_STRING_LENGTH = 32;

    public TurnRoad(final String label, final Visibility visibility) {
        super(CharacteristicUuid.TURN_ROAD, label, MAX_STRING_LENGTH, visibility);
    }

    public TurnRoad(final byte[] bytes) {
        super(CharacteristicUuid.TURN_ROAD, bytes);
    }

    public static void main(final String[] args) {
        final LabelCharacteristic c = new TurnRoad("Musterstraße 12", Visibility.FULL);
        System.out.println(c);
        System.out.println(new TurnRoad(c.serialize()));
    }
}
