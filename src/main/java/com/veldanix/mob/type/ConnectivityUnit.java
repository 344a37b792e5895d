/*
 * GraphQL enum type: the connectivity unit a bike carries (none, a CCU reached over Wi-Fi, a CUO or a bCCU over Bluetooth). Apollo form: each constant keeps its raw
 * value, and safeValueOf maps an unknown raw value to UNKNOWN instead of throwing.
 */
package com.veldanix.mob.type;

import org.jetbrains.annotations.NotNull;

public enum ConnectivityUnit {
  CUO("CUO"),
  CCU("CCU"),
  CCU2("CCU2"),
  CCU3("CCU3"),
  BCCU("BCCU"),
  NONE("NONE"),
  UNKNOWN("UNKNOWN");
  private final String rawValue;

  ConnectivityUnit(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static @NotNull ConnectivityUnit safeValueOf(String rawValue) {
    for (ConnectivityUnit enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return ConnectivityUnit.UNKNOWN;
  }
}
