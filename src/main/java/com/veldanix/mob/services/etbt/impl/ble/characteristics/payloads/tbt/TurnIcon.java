/*
 * Turn icon payload: the visibility part written by VisibilityCharacteristic, followed by one byte
 * naming the TurnIconType. The typed constructor substitutes UNDEFINED for a null icon, the byte
 * constructor reads the icon from index 1, and serialize writes the same order. For the two
 * directions to agree, the parent part has to stay one byte long. main round-trips a ferry icon.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt;

import com.veldanix.mob.services.etbt.TurnIconType;
import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.base.VisibilityCharacteristic;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public class TurnIcon extends VisibilityCharacteristic implements BlePayload {

    private final TurnIconType turnIconType;

    public TurnIcon(@Nullable final TurnIconType turnIconType, @Nullable final Visibility visibility) {
        super(CharacteristicUuid.TURN_ICON, visibility);
        // Defaulting to UNDEFINED keeps serialize from calling binary() on null.
        this.turnIconType = turnIconType == null ? TurnIconType.UNDEFINED : turnIconType;
    }

    public TurnIcon(final byte[] bytes) {
        super(CharacteristicUuid.TURN_ICON, bytes);
        // An array shorter than two bytes throws here; an icon byte with no match is handled
        // however TurnIconType.findByBinary handles it.
        this.turnIconType = TurnIconType.findByBinary(bytes[1]);
    }

    public static void main(final String[] args) {
        final TurnIcon t = new TurnIcon(TurnIconType.FERRY, Visibility.FULL);
        System.out.println(t);
        System.out.println(new TurnIcon(t.serialize()));
    }

    public TurnIconType iconType() {
        return turnIconType;
    }

    @Override
    public byte[] serialize() {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream os = new DataOutputStream(byteArrayOutputStream);
        try {
            os.write(super.serialize());
            // The icon byte goes after the parent bytes, matching the index 1 read in the byte
            // constructor.
            os.write(turnIconType.binary());
            return byteArrayOutputStream.toByteArray();
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return super.toString() + " " + turnIconType;
    }
}
