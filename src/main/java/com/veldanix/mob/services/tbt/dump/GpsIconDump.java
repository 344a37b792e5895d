/*
 * Holds a GPS icon and its visibility as enums, converting to and from GpsIconMessage by enum
 * ordinal, with equality on both fields and defaults set by initialize.
 */
package com.veldanix.mob.services.tbt.dump;

import com.veldanix.mob.services.etbt.GpsIconMessage;
import com.veldanix.mob.services.tbt.Visibility;
import com.veldanix.mob.services.tbt.icon.GpsIcon;

import java.util.Objects;

public class GpsIconDump {

    public GpsIcon Image;
    public Visibility visibility;

    public GpsIconDump() {
    }

    public GpsIconDump(GpsIconMessage msg) {
        // The message's integers are used as array indexes, so a value outside an enum's range
        // throws ArrayIndexOutOfBoundsException.
        Image = GpsIcon.values()[msg.getIcon()];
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
        if (!(obj instanceof GpsIconDump)) {
            return false;
        }

        GpsIconDump rhs = (GpsIconDump) obj;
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

    public void initialize() {
        this.Image = GpsIcon.GPS;
        this.visibility = Visibility.OFF;
    }

    /**
     * Both fields must be non-null, since ordinal() is called on each; an empty instance needs
     * initialize first.
     */
    public GpsIconMessage toGrpcMessage() {
        return GpsIconMessage.newBuilder()
                .setIcon(Image.ordinal())
                .setVisibility(visibility.ordinal())
                .build();
    }
}
