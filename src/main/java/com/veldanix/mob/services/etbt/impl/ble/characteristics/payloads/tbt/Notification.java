/*
 * Notification payload: a visibility part from VisibilityCharacteristic, then one icon byte, then
 * the notification text in UTF-8 up to the end of the array. The typed constructor fills nulls
 * with defaults and passes the text through StrElipsed.elipse. The byte constructor reads the same
 * layout back. main round-trips a 24-character German message, longer than the 16 limit.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt;

import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.icon.NotificationIconType;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.base.VisibilityCharacteristic;
import com.veldanix.mob.utils.StrElipsed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

public class Notification extends VisibilityCharacteristic implements BlePayload {

    private static final int MAX_STRING_LENGTH = 16;

    private final NotificationIconType notificationIconType;
    private final String notificationText;

    public Notification(@Nullable final NotificationIconType iconType, @Nullable final String text, @Nullable final Visibility visibility) {
        super(CharacteristicUuid.NOTIFICATION, visibility);
        // A null icon falls back to NOTIFICATION_REROUTING, so serialize never calls binary() on
        // null.
        this.notificationIconType = iconType == null ? NotificationIconType.NOTIFICATION_REROUTING : iconType;
        final String workText = text == null ? "" : text;
        // Null text becomes empty before elipse is applied with limit 16. UTF-8 encoding in
        // serialize can take more bytes than characters, for example two for ß.
        this.notificationText = StrElipsed.elipse(workText, MAX_STRING_LENGTH);
    }

    /**
     * Reads the icon from index 1 and the text from index 2, so this layout expects the visibility
     * part to be exactly one byte. An array shorter than two bytes throws.
     */
    public Notification(final byte[] bytes) {
        super(CharacteristicUuid.NOTIFICATION, bytes);

        this.notificationIconType = NotificationIconType.findByBinary(bytes[1]);
        // No length byte is sent, so the text runs to the end of the array; a three-byte array
        // gives copyOfRange(2, 3) and one character.
        this.notificationText = new String(Arrays.copyOfRange(bytes, 2, bytes.length), StandardCharsets.UTF_8);
    }

    public static void main(final String[] args) {
        final Notification n = new Notification(NotificationIconType.TARGET_REACHED, "Route wird neu berechnet", Visibility.OFF);
        System.out.println(n);
        System.out.println(new Notification(n.serialize()));
    }

    public String getNotificationText() {
        return notificationText;
    }

    public NotificationIconType iconType() {
        return notificationIconType;
    }

    @Override
    public byte[] serialize() {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream os = new DataOutputStream(byteArrayOutputStream);
        try {
            os.write(super.serialize());
            os.write(notificationIconType.binary());
            os.write(notificationText.getBytes(StandardCharsets.UTF_8));
            return byteArrayOutputStream.toByteArray();
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return super.toString() + " " + notificationIconType + " '" + notificationText + "'";
    }
}
