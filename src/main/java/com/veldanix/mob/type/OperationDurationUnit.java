/*
 * GraphQL enum type: the unit a service interval or operation duration is counted in. Apollo form: each constant keeps its raw
 * value, and safeValueOf maps an unknown raw value to UNKNOWN instead of throwing.
 */
package com.veldanix.mob.type;

import org.jetbrains.annotations.NotNull;

public enum OperationDurationUnit {
  KILOMETER("KILOMETER"),
  MILES("MILES"),
  OPERATINGHOURS("OPERATINGHOURS"),
  UNKNOWN("$UNKNOWN");
  private final String rawValue;

  OperationDurationUnit(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static @NotNull OperationDurationUnit safeValueOf(String rawValue) {
    for (OperationDurationUnit enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return OperationDurationUnit.UNKNOWN;
  }
}
