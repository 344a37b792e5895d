/*
 * The state the gatekeeper sets a service to; on the wire its value.
 */
package com.veldanix.mob.services.gatekeeper.messages;

import java.util.Arrays;
import java.util.stream.Collectors;

public enum ServiceState {
    DISABLED(0), ENABLED(1);

    private final int value;

    ServiceState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static String allowedValues() {
        return Arrays.stream(values()).map(Enum::name).collect(Collectors.joining(", "));
    }
}
