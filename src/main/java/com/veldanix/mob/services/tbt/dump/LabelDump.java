/*
 * Holds a text label and its visibility, mirroring TextLabelMessage with the visibility converted
 * by enum ordinal.
 */
package com.veldanix.mob.services.tbt.dump;

import com.veldanix.mob.services.etbt.TextLabelMessage;
import com.veldanix.mob.services.tbt.Visibility;

import java.util.Objects;

public class LabelDump {

    public String Text;
    public Visibility visibility;

    public LabelDump() {
    }

    public LabelDump(TextLabelMessage msg) {
        this.Text = msg.getText();
        this.visibility = Visibility.values()[msg.getVisibility()];
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LabelDump)) {
            return false;
        }

        LabelDump rhs = (LabelDump) obj;
        // Text is compared null-safely: two nulls match, a single null never matches, and
        // otherwise String.equals decides.
        return (this.visibility == rhs.visibility
                && ((this.Text == null && rhs.Text == null) || (this.Text != null && rhs.Text != null && this.Text.equals(rhs.Text)))
        );
    }

    @Override
    public int hashCode() {
        return Objects.hash(Text, visibility);
    }

    boolean hasValue() {
        return !(visibility == null && Text == null);
    }

    /**
     * Sets OFF and an empty text so that toGrpcMessage has non-null values to hand to the builder.
     */
    public void initialize() {
        this.visibility = Visibility.OFF;
        this.Text = "";
    }


    TextLabelMessage toGrpcMessage() {
        return TextLabelMessage.newBuilder()
                .setText(Text)
                .setVisibility(visibility.ordinal())
                .build();
    }

}
