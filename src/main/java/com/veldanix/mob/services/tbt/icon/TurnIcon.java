/*
 * Turn icons of the (legacy) TBT dashboard.
 */
package com.veldanix.mob.services.tbt.icon;

import java.util.Arrays;
import java.util.stream.Collectors;

public enum TurnIcon {
    /**
     * TbtSenderKmrcImpl sends these constants by name() as the TurnIcon image, starting with
     * UNKNOWN, so renaming one changes what goes on the wire.
     */
    UNDEFINED, START, END, GO_STRAIGHT, FERRY, LIGHT_LEFT, QUITE_LEFT, HEAVY_LEFT, LIGHT_RIGHT, QUITE_RIGHT, HEAVY_RIGHT, UTURN_LEFT, UTURN_RIGHT, KEEP_LEFT, KEEP_RIGHT, ENTER_HIGHWAY_LEFT_LANE, ENTER_HIGHWAY_RIGHT_LANE, LEAVE_HIGHWAY_LEFT_LANE, LEAVE_HIGHWAY_RIGHT_LANE, RAB_SECT_2_RH, RAB_SECT_4_RH, RAB_SECT_6_RH, RAB_SECT_8_RH, RAB_SECT_10_RH, RAB_SECT_12_RH, RAB_SECT_14_RH, RAB_SECT_16_RH, RAB_SECT_2_LH, RAB_SECT_4_LH, RAB_SECT_6_LH, RAB_SECT_8_LH, RAB_SECT_10_LH, RAB_SECT_12_LH, RAB_SECT_14_LH, RAB_SECT_16_LH, UNKNOWN
    ;

    public static String allowedValues() {
        // All names are joined in declaration order with ", ", e.g. "UNDEFINED, START, END, …,
        // UNKNOWN".
        return Arrays.stream(values()).map(Enum::name).collect(Collectors.joining(", "));
    }
}
