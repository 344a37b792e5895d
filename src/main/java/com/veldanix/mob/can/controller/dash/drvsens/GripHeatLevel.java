/*
 * Grip heat levels from OFF to MAX, each paired with the integer that DrvSensorReqSender writes
 * into the grip heat request signal.
 */
package com.veldanix.mob.can.controller.dash.drvsens;

import java.util.HashMap;
import java.util.Map;

public enum GripHeatLevel {
    OFF(0),
    MIN(1),
    MID(2),
    MAX(3);

    private static final Map<Integer, GripHeatLevel> map = new HashMap<Integer, GripHeatLevel>();
    private final Integer value;

    static {
        // Runs after all constants and the map field exist, because the map is declared above this
        // block. The enum constructor itself cannot reach the static map.
        for (GripHeatLevel enum_value : GripHeatLevel.values()) {
            map.put(enum_value.value, enum_value);
        }
    }

    /**
     * An int outside 0 to 3 returns null.
     */
    public static GripHeatLevel valueOf(int val) {
        return map.get(val);
    }

    private GripHeatLevel(int val) {
        value = val;
    }

    public static String allowedValues() {
        String ret = "";

        for (int i = 0; i < GripHeatLevel.values().length; i++) {
            ret += "'" + GripHeatLevel.values()[i] + "'" +
                   (i != GripHeatLevel.values().length - 1 ? "," : "");
        }

        return ret;
    }

    public int getValue() {
        return value;
    }
}
