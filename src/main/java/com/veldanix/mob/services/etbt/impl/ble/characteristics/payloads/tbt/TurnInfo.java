/*
 * Turn-by-turn payload for extra turn text, such as exit numbers. It fixes the TURN_INFO UUID and
 * a 16-character limit, and leaves encoding to LabelCharacteristic. main passes a 17-character
 * label with three trailing spaces, one over the limit, and prints it before and after a
 * serialize-and-parse round trip.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt;

import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.base.LabelCharacteristic;

public class TurnInfo extends LabelCharacteristic implements BlePayload {

    private static final int MAX_STRING_LENGTH = 16;

    public TurnInfo(final String label, final Visibility visibility) {
        super(CharacteristicUuid.TURN_INFO, label, MAX_STRING_LENGTH, visibility);
    }

    public TurnInfo(final byte[] bytes) {
        super(CharacteristicUuid.TURN_INFO, bytes);
    }

    public static void main(final String[] args) {
        final LabelCharacteristic c = new TurnInfo("Exit number 89   ", Visibility.FULL);
        System.out.println(c);
        System.out.println(new TurnInfo(c.serialize()));
    }
}
