/*
 * Two-byte navigation state payload: byte 0 packs the guidance switch in bit 0 and the GPS icon
 * switch in bit 1, and byte 1 holds the guidance volume. Three constructors build it from typed
 * values, from received bytes, or from nullable high-level values, and serialize writes the same
 * layout back. Volume is meant to be 0 to 100 or 255, and toString leaves 255 out.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt;

import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.base.BasePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types.OnOff;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public class NavigationState extends BasePayload implements BlePayload {

    private final OnOff guidanceOnOff;
    private final OnOff gpsIconOnOff;
    private final int guidanceVolume;

    public NavigationState(final OnOff guidanceOnOff, final OnOff gpsIconOnOff, final int guidanceVolume) {
        super(CharacteristicUuid.NAVIGATION_STATE);
        this.guidanceOnOff = guidanceOnOff;
        this.gpsIconOnOff = gpsIconOnOff;
        // Values above 100 are rejected, except 255, which toString treats as no volume to show.
        if (guidanceVolume > 100 && guidanceVolume != 255) {
            throw new IllegalArgumentException("guidance volume greater than 100");
        }
        this.guidanceVolume = guidanceVolume;
    }

    /**
     * Needs at least two bytes; a shorter array throws ArrayIndexOutOfBoundsException. Bits above
     * bit 1 of byte 0 are ignored.
     */
    public NavigationState(final byte[] bytes) {
        super(CharacteristicUuid.NAVIGATION_STATE);
        this.guidanceOnOff = OnOff.findByBinary((byte)(bytes[0] & 0x01));
        // Masking before shifting gives 0 or 1 whatever bit 0 holds; for 0x03 the result is 1.
        this.gpsIconOnOff = OnOff.findByBinary((byte)((bytes[0] & 0x02) >> 1));

        // The 0xFF mask reads the byte as unsigned, so byte 0xFF gives 255 rather than -1 and
        // passes the check below.
        this.guidanceVolume = (bytes[1] & 0xFF);
        if (guidanceVolume > 100 && guidanceVolume != 255) {
            throw new IllegalArgumentException("guidance volume greater than 100");
        }
    }

    /**
     * A null guidance or visibility counts as off, and only Visibility.FULL turns the GPS icon on.
     * A null volume becomes 0.
     */
    public NavigationState(@Nullable final Boolean guidance, @Nullable final Visibility visibility, @Nullable final Integer guidanceVolume) {
        super(CharacteristicUuid.NAVIGATION_STATE);
        if ( guidance != null && guidance) {
            this.guidanceOnOff = OnOff.ON;
        } else {
            this.guidanceOnOff = OnOff.OFF;
        }

        if ( visibility != null && visibility.equals(Visibility.FULL)) {
            this.gpsIconOnOff = OnOff.ON;
        } else {
            this.gpsIconOnOff = OnOff.OFF;
        }

        if ( guidanceVolume != null) {
            // Keeps only the low eight bits, so 256 becomes 0 and 355 becomes 99.
            this.guidanceVolume = 0xFF & guidanceVolume;
        } else {
            this.guidanceVolume = 0;
        }
    }

    public static void main(final String[] args) {
        final NavigationState c = new NavigationState(OnOff.ON, OnOff.ON, 255);
        System.out.println(c);
        System.out.println(new NavigationState(c.serialize()));
    }

    public int getGuidanceVolume() {
        return guidanceVolume;
    }

    public OnOff gpsIconOnOff() {
        return gpsIconOnOff;
    }

    public OnOff guidanceOnOff() {
        return guidanceOnOff;
    }

    @Override
    public byte[] serialize() {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream os = new DataOutputStream(byteArrayOutputStream);
        try {
            // Shift binds tighter than |, so this is guidance | (gps << 1); when both binary
            // values are 1 the byte is 0x03.
            os.write((byte) (guidanceOnOff.binary() | gpsIconOnOff.binary() << 1));
            os.write((byte) (guidanceVolume & 0xFF));
            return byteArrayOutputStream.toByteArray();
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        // Volume 255 is left out of the text; every other value is appended after a space.
        return super.toString() + " " + guidanceOnOff + " " + gpsIconOnOff + ((guidanceVolume != 255) ?  " " + guidanceVolume: "");
    }
}
