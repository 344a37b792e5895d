/*
 * Maps each coming-home-light request option to the integer that DrvSensorReqSender writes into
 * the CAN request signal, and back again.
 */
package com.veldanix.mob.can.controller.dash.drvsens;

import java.util.HashMap;
import java.util.Map;

public enum ComingHomeLight {
    SHORT(0),
    MIDDLE(1),
    LONG(2),
    RESERVED(3);

    private static final Map<Integer, ComingHomeLight> map =
        new HashMap<Integer, ComingHomeLight>();
    private final Integer value;

    static {
        for (ComingHomeLight enum_value : ComingHomeLight.values()) {
            map.put(enum_value.value, enum_value);
        }
    }

    /**
     * Overloads the built-in valueOf(String). An int with no constant, such as 4, gets null from
     * the map rather than an exception.
     */
    public static ComingHomeLight valueOf(int val) {
        return map.get(val);
    }

    private ComingHomeLight(int val) {
        value = val;
    }

    public static String allowedValues() {
        String ret = "";

        // With four constants this builds 'SHORT','MIDDLE','LONG','RESERVED'; the comma is skipped
        // after the last entry.
        for (int i = 0; i < ComingHomeLight.values().length; i++) {
            ret += "'" + ComingHomeLight.values()[i] + "'" +
                   (i != ComingHomeLight.values().length - 1 ? "," : "");
        }

        return ret;
    }

    public int getValue() {
        return value;
    }
}
