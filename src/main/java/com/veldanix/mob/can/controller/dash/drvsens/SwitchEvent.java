/*
 * A two-state switch event, RELEASED as 0 and PRESSED as 1, used by every switch setter of
 * DrvSensorReqSender.
 */
package com.veldanix.mob.can.controller.dash.drvsens;

import java.util.HashMap;
import java.util.Map;

public enum SwitchEvent {
    RELEASED(0),
    PRESSED(1);

    private static final Map<Integer, SwitchEvent> map = new HashMap<Integer, SwitchEvent>();
    private final Integer value;

    static {
        for (SwitchEvent enum_value : SwitchEvent.values()) {
            map.put(enum_value.value, enum_value);
        }
    }

    /**
     * Only 0 and 1 are mapped; any other int returns null.
     */
    public static SwitchEvent valueOf(int val) {
        return map.get(val);
    }

    private SwitchEvent(int val) {
        value = val;
    }

    public static String allowedValues() {
        String ret = "";

        // Builds 'RELEASED','PRESSED', with the comma only between the two entries.
        for (int i = 0; i < SwitchEvent.values().length; i++) {
            ret += "'" + SwitchEvent.values()[i] + "'" +
                   (i != SwitchEvent.values().length - 1 ? "," : "");
        }

        return ret;
    }

    public int getValue() {
        return value;
    }
}
