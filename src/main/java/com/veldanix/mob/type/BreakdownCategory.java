/*
 * GraphQL enum type: the kind of breakdown reported. Apollo form: safeValueOf maps an unknown raw value to $UNKNOWN.
 */
package com.veldanix.mob.type;

public enum BreakdownCategory {
  ACCIDENT("ACCIDENT"),
  BREAKDOWN("BREAKDOWN"),
  FLAT_TIRE("FLAT_TIRE"),
  OTHER("OTHER"),
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BreakdownCategory(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static BreakdownCategory safeValueOf(String rawValue) {
    for (BreakdownCategory enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return BreakdownCategory.$UNKNOWN;
  }
}
