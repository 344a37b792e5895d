/*
 * Pairs a turn icon with its visibility, built from a TurnIconMessage by ordinal lookup and turned
 * back into one by ordinal, so both enums must keep their constant order to match the message
 * numbers.
 */
package com.veldanix.mob.services.tbt.dump;

import com.veldanix.mob.services.etbt.TurnIconMessage;
import com.veldanix.mob.services.tbt.Visibility;
import com.veldanix.mob.services.tbt.icon.TurnIcon;

import java.util.Objects;

public class TurnIconDump {

    public TurnIcon Image;
    public Visibility visibility;

    public TurnIconDump() {
    }

    public TurnIconDump(TurnIconMessage msg) {
        Image = TurnIcon.values()[msg.getIcon()];
        visibility = Visibility.values()[msg.getVisibility()];
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null)
            return false;

        if (obj == this)
            return true;

        if (!(obj instanceof TurnIconDump))
            return false;

        TurnIconDump rhs = (TurnIconDump) obj;
        return (this.Image == rhs.Image
                && this.visibility == rhs.visibility
        );
    }

    @Override
    public int hashCode() {
        return Objects.hash(Image, visibility);
    }

    public boolean hasValue() {
        // Reports false only while both fields are null, which is the state the no-arg constructor
        // leaves.
        return !(Image == null && visibility == null);
    }


    public void initialize() {
        this.Image = TurnIcon.UNKNOWN;
        this.visibility = Visibility.OFF;
    }

    /**
     * Both fields must be set, and initialize supplies UNKNOWN and OFF.
     */
    public TurnIconMessage toGrpcMessage() {
        return TurnIconMessage.newBuilder()
                .setIcon(Image.ordinal())
                .setVisibility(visibility.ordinal())
                .build();
    }
}
