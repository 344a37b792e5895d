/*
 * Wraps a turn icon type and its visibility, built from or written to TurnIconMessage with both
 * enums carried as ordinals. The defaults are an UNKNOWN icon with OFF visibility, and shuffle
 * randomizes both fields.
 */
package com.veldanix.mob.services.etbt.impl.grpc.data;

import com.veldanix.mob.services.etbt.TurnIconMessage;
import com.veldanix.mob.services.etbt.TurnIconType;
import com.veldanix.mob.services.etbt.Visibility;

import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

public class GrpcTurnIcon implements VehicleParam {

  public GrpcTurnIcon() {
    factoryReset();
  }

  public GrpcTurnIcon(TurnIconMessage message) {
    // Both wire integers index values() directly, so an out-of-range number from the message
    // throws instead of falling back to UNKNOWN.
    this.icon = TurnIconType.values()[message.getIcon()];
    this.visibility = Visibility.values()[message.getVisibility()];
  }

  public TurnIconType icon;
  public Visibility visibility;

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj.getClass() != this.getClass()) {
      return false;
    }
    final GrpcTurnIcon other = (GrpcTurnIcon) obj;
    return Objects.equals(this.icon, other.icon)
        && Objects.equals(this.visibility, other.visibility);
  }

  @Override
  public int hashCode() {
    return Objects.hash(icon, visibility);
  }

  @Override
  public void factoryReset() {
    icon = TurnIconType.UNKNOWN;
    visibility = Visibility.OFF;
  }

  @Override
  public TurnIconMessage toGrpcMessage() {
    return TurnIconMessage
        .newBuilder()
        .setIcon(this.icon.ordinal())
        .setVisibility(this.visibility.ordinal())
        .build();
  }

  @Override
  public void shuffle() {
    // As with the visibility below, the bounds leave out the first and last constants. Each enum
    // needs at least three constants, or nextInt throws IllegalArgumentException because the
    // origin would not be below the bound.
    icon = TurnIconType.values()[
        ThreadLocalRandom.current().nextInt(1, TurnIconType.values().length - 1)
    ];
    visibility = Visibility.values()[
        ThreadLocalRandom.current().nextInt(1, Visibility.values().length - 1)
    ];
  }
}
