/*
 * Pairs a notification icon with its visibility and converts both to and from
 * NotificationIconMessage through enum ordinals; equals compares the two enum fields by identity.
 */
package com.veldanix.mob.services.tbt.dump;

import com.veldanix.mob.services.etbt.NotificationIconMessage;
import com.veldanix.mob.services.tbt.Visibility;
import com.veldanix.mob.services.tbt.icon.NotificationIcon;

import java.util.Objects;

public class NotificationIconDump {

    public NotificationIcon Image;
    public Visibility visibility;

    public NotificationIconDump() {
    }

    public NotificationIconDump(NotificationIconMessage msg) {
        // An icon or visibility number outside the enum's range throws
        // ArrayIndexOutOfBoundsException; for example, index 5 fails on a five-constant enum.
        Image = NotificationIcon.values()[msg.getIcon()];
        visibility = Visibility.values()[msg.getVisibility()];
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotificationIconDump)) {
            return false;
        }

        NotificationIconDump rhs = (NotificationIconDump) obj;
        return (this.Image == rhs.Image
                && this.visibility == rhs.visibility
        );
    }

    @Override
    public int hashCode() {
        return Objects.hash(Image, visibility);
    }

    public boolean hasValue() {
        return !(Image == null && visibility == null);
    }

    /**
     * Defaults to UNKNOWN and OFF, so toGrpcMessage, which calls ordinal() on both fields, does
     * not meet a null.
     */
    public void initialize() {
        this.Image = NotificationIcon.UNKNOWN;
        this.visibility = Visibility.OFF;
    }

    public NotificationIconMessage toGrpcMessage() {
        return NotificationIconMessage.newBuilder()
                .setIcon(Image.ordinal())
                .setVisibility(visibility.ordinal())
                .build();
    }
}
