/*
 * Turn-by-turn payload for the distance to the next turn. It fixes the TURN_DISTANCE UUID and an
 * 8-character limit, and hands label handling to LabelCharacteristic. The typed constructor is
 * annotated to accept a null label and visibility and passes them on unchanged. main prints a
 * label before and after a serialize-and-parse round trip.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt;

import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.base.LabelCharacteristic;

import org.jetbrains.annotations.Nullable;

public class TurnDistance extends LabelCharacteristic implements BlePayload {

    private static final int MAX_STRING_LENGTH = 8;

    public TurnDistance(@Nullable final String label, @Nullable final Visibility visibility) {
        super(CharacteristicUuid.TURN_DISTANCE, label, MAX_STRING_LENGTH, visibility);
    }

    public TurnDistance(final byte[] bytes) {
        super(CharacteristicUuid.TURN_DISTANCE, bytes);
    }

    public static void main(final String[] args) {
        final LabelCharacteristic c = new TurnDistance("123 km", Visibility.FULL);
        System.out.println(c);
        System.out.println(new TurnDistance(c.serialize()));
    }
}
