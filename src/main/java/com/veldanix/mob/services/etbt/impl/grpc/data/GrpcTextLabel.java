/*
 * Holds a text label and its Visibility, and converts it to and from TextLabelMessage, where the
 * visibility travels as the enum ordinal. A reset gives an empty label with UNKNOWN visibility,
 * and shuffle randomizes only the visibility.
 */
package com.veldanix.mob.services.etbt.impl.grpc.data;

import com.veldanix.mob.services.etbt.TextLabelMessage;
import com.veldanix.mob.services.etbt.Visibility;

import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

public class GrpcTextLabel implements VehicleParam {

  public GrpcTextLabel() {
    factoryReset();
  }

  public GrpcTextLabel(TextLabelMessage message) {
    text = message.getText();
    // The wire integer indexes Visibility.values() directly, so the enum order must match the
    // sender's numbering, and an out-of-range value throws ArrayIndexOutOfBoundsException.
    visibility = Visibility.values()[message.getVisibility()];
  }

  public String text;
  public Visibility visibility;

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj.getClass() != this.getClass()) {
      return false;
    }
    final GrpcTextLabel other = (GrpcTextLabel) obj;
    return Objects.equals(text, other.text)
        && Objects.equals(visibility, other.visibility);
  }

  @Override
  public int hashCode() {
    return Objects.hash(text, visibility);
  }

  @Override
  public void factoryReset() {
    text = "";
    visibility = Visibility.UNKNOWN;
  }

  @Override
  public TextLabelMessage toGrpcMessage() {
    return TextLabelMessage
        .newBuilder()
        .setText(text)
        .setVisibility(visibility.ordinal())
        .build();
  }

  /**
   * With n constants this picks index 1 through n-2, skipping the first and last. With five
   * constants the result is 1, 2 or 3. The text is left as it is.
   */
  @Override
  public void shuffle() {
    visibility = Visibility.values()[
        ThreadLocalRandom.current().nextInt(1, Visibility.values().length - 1)
    ];
  }
}
