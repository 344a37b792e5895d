/*
 * Pairs a NotificationIconType with a Visibility and maps both to and from NotificationIconMessage
 * as ordinals. GuidanceState reads the pair to decide rerouting and grey display.
 */
package com.veldanix.mob.services.etbt.impl.grpc.data;

import com.veldanix.mob.services.etbt.NotificationIconMessage;
import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.icon.NotificationIconType;

import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

public class NotificationIcon implements VehicleParam {

  public NotificationIcon() {
    factoryReset();
  }

  public NotificationIcon(NotificationIconMessage message) {
    // The message integers index the enum arrays directly. Their order must match the sender's,
    // and an out-of-range value throws.
    this.icon = NotificationIconType.values()[message.getIcon()];
    this.visibility = Visibility.values()[message.getVisibility()];
  }

  public NotificationIconType icon;
  public Visibility visibility;

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj.getClass() != this.getClass()) {
      return false;
    }
    final NotificationIcon other = (NotificationIcon) obj;
    return Objects.equals(this.icon, other.icon)
        && Objects.equals(this.visibility, other.visibility);
  }

  @Override
  public int hashCode() {
    return Objects.hash(icon, visibility);
  }

  @Override
  public void factoryReset() {
    // A reset icon is UNKNOWN and OFF, so it is hidden and never counts as rerouting in
    // GuidanceState.
    icon = NotificationIconType.UNKNOWN;
    visibility = Visibility.OFF;
  }

  @Override
  public NotificationIconMessage toGrpcMessage() {
    return NotificationIconMessage
        .newBuilder()
        .setIcon(this.icon.ordinal())
        .setVisibility(this.visibility.ordinal())
        .build();
  }

  @Override
  public void shuffle() {
    // Chooses only indices 1 through n-2 of each enum; with four icon types that means type 1 or
    // 2. Both enums need at least three constants, or nextInt throws.
    icon = NotificationIconType.values()[
        ThreadLocalRandom.current().nextInt(1, NotificationIconType.values().length - 1)
    ];
    visibility = Visibility.values()[
        ThreadLocalRandom.current().nextInt(1, Visibility.values().length - 1)
    ];
  }
}
