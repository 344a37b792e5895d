/*
 * Turn-by-turn payload for the estimated-arrival label, such as "12:45". It fixes the ETA
 * characteristic UUID and an 8-character limit, and relies on LabelCharacteristic for the byte
 * layout. main prints a label, serializes it, and prints the copy parsed back from those bytes.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt;

import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.base.LabelCharacteristic;

public class Eta extends LabelCharacteristic implements BlePayload {

    private static final int MAX_STRING_LENGTH = 8;

    public Eta(final String label, final Visibility visibility) {
        super(CharacteristicUuid.ETA, label, MAX_STRING_LENGTH, visibility);
    }

    public Eta(final byte[] bytes) {
        super(CharacteristicUuid.ETA, bytes);
    }

    public static void main(final String[] args) {
        final LabelCharacteristic c = new Eta("12:45", Visibility.FULL);
        System.out.println(c);
        System.out.println(new Eta(c.serialize()));
    }
}
