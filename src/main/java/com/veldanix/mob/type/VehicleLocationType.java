/*
 * GraphQL enum type: where the vehicle stands for a breakdown case. Apollo form: safeValueOf maps an unknown raw value to $UNKNOWN.
 */
package com.veldanix.mob.type;

public enum VehicleLocationType {
  COORDINATES("COORDINATES"),
  ADDRESS("ADDRESS"),
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  VehicleLocationType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static VehicleLocationType safeValueOf(String rawValue) {
    for (VehicleLocationType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return VehicleLocationType.$UNKNOWN;
  }
}
