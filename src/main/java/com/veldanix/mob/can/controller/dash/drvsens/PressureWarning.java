/*
 * Tyre pressure warning modes, each paired with the integer written into the pressure warning
 * request signal.
 */
package com.veldanix.mob.can.controller.dash.drvsens;

import java.util.HashMap;
import java.util.Map;

public enum PressureWarning {
    DEFAULT(0),
    CUSTOM(1),
    NO_WARNING(2);

    private static final Map<Integer, PressureWarning> map =
        new HashMap<Integer, PressureWarning>();
    private final Integer value;

    static {
        for (PressureWarning enum_value : PressureWarning.values()) {
            map.put(enum_value.value, enum_value);
        }
    }

    /**
     * For example, 2 returns NO_WARNING, while 3 has no constant and returns null.
     */
    public static PressureWarning valueOf(int val) {
        return map.get(val);
    }

    private PressureWarning(int val) {
        value = val;
    }

    public static String allowedValues() {
        String ret = "";

        // Builds 'DEFAULT','CUSTOM','NO_WARNING', with no comma after the last entry.
        for (int i = 0; i < PressureWarning.values().length; i++) {
            ret += "'" + PressureWarning.values()[i] + "'" +
                   (i != PressureWarning.values().length - 1 ? "," : "");
        }

        return ret;
    }

    public int getValue() {
        return value;
    }
}
