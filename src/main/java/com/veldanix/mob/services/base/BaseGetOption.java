/*
 * What a base service get request asks for.
 */
package com.veldanix.mob.services.base;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Each constant's name is the exact "Get" string on the wire, compared through name(), so renaming
 * a constant changes the protocol; allowedValues lists the names comma-separated.
 */
public enum BaseGetOption {
    BatteryStatus,
    BikeErrors,
    CCUFW,
    CCUID,
    CCULogs,
    CCUStatus,
    KMRCVersion,
    VIN,
    VehicleStatus;

    public static String allowedValues() {
        return Arrays.stream(values()).map(Enum::name).collect(Collectors.joining(", "));
    }
}
