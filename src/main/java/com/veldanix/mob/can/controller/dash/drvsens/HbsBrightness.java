/*
 * HBS brightness steps from OFF to MAX, each paired with the integer written into the brightness
 * request signal.
 */
package com.veldanix.mob.can.controller.dash.drvsens;

import java.util.HashMap;
import java.util.Map;

public enum HbsBrightness {
    OFF(0),
    MIN(1),
    MID(2),
    MAX(3);

    /**
     * Lookup table from signal value to constant, filled once by the static block. The values 0 to
     * 3 are unique, so no entry is overwritten.
     */
    private static final Map<Integer, HbsBrightness> map =
        new HashMap<Integer, HbsBrightness>();
    private final Integer value;

    static {
        for (HbsBrightness enum_value : HbsBrightness.values()) {
            map.put(enum_value.value, enum_value);
        }
    }

    public static HbsBrightness valueOf(int val) {
        return map.get(val);
    }

    private HbsBrightness(int val) {
        value = val;
    }

    public static String allowedValues() {
        String ret = "";

        // Produces 'OFF','MIN','MID','MAX' for help texts.
        for (int i = 0; i < HbsBrightness.values().length; i++) {
            ret += "'" + HbsBrightness.values()[i] + "'" +
                   (i != HbsBrightness.values().length - 1 ? "," : "");
        }

        return ret;
    }

    public int getValue() {
        return value;
    }
}
