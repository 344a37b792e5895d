/*
 * Turn-by-turn payload for the distance-to-target label, such as "123 km". It binds the
 * DIST2TARGET characteristic UUID and an 8-character limit, and leaves encoding and decoding to
 * LabelCharacteristic. main prints a label, serializes it, and prints the copy parsed back from
 * those bytes.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt;

import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.base.LabelCharacteristic;

public class Dist2Target extends LabelCharacteristic implements BlePayload {

    private static final int MAX_STRING_LENGTH = 8;

    public Dist2Target(final String label, final Visibility visibility) {
        super(CharacteristicUuid.DIST2TARGET, label, MAX_STRING_LENGTH, visibility);
    }

    /**
     * Rebuilds a payload from received bytes; the UUID is fixed here rather than read from the
     * data.
     */
    public Dist2Target(final byte[] bytes) {
        super(CharacteristicUuid.DIST2TARGET, bytes);
    }

    public static void main(final String[] args) {
        final LabelCharacteristic c = new Dist2Target("123 km", Visibility.FULL);
        System.out.println(c);
        System.out.println(new Dist2Target(c.serialize()));
    }
}
