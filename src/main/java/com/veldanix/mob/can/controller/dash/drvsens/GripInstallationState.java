/*
 * Whether heated grips are installed, stored as 0 or 1 for the grip installation request signal.
 */
package com.veldanix.mob.can.controller.dash.drvsens;

import java.util.HashMap;
import java.util.Map;

public enum GripInstallationState {
    NOT_INSTALLED(0),
    INSTALLED(1);

    private static final Map<Integer, GripInstallationState> map =
        new HashMap<Integer, GripInstallationState>();
    private final Integer value;

    static {
        for (GripInstallationState enum_value : GripInstallationState.values()) {
            map.put(enum_value.value, enum_value);
        }
    }

    /**
     * Only 0 and 1 are mapped, so any other integer returns null; callers must check for null
     * before calling getValue.
     */
    public static GripInstallationState valueOf(int val) {
        return map.get(val);
    }

    private GripInstallationState(int val) {
        value = val;
    }

    public static String allowedValues() {
        String ret = "";

        for (int i = 0; i < GripInstallationState.values().length; i++) {
            ret += "'" + GripInstallationState.values()[i] + "'" +
                   (i != GripInstallationState.values().length - 1 ? "," : "");
        }

        return ret;
    }

    /**
     * Unboxes the stored Integer: NOT_INSTALLED gives 0 and INSTALLED gives 1.
     */
    public int getValue() {
        return value;
    }
}
