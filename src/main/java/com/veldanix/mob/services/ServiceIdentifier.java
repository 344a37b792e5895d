/*
 * The CCU's services, as the gatekeeper names them when it sets a service's state; the same
 * services as com.veldanix.mob.ServiceType.
 */
package com.veldanix.mob.services;

import java.util.Arrays;
import java.util.stream.Collectors;

public enum ServiceIdentifier {
    WIFI, BASE, UST, LOGGING, SCA, ETBT, SHC, GTK;

    public static String allowedValues() {
        return Arrays.stream(values()).map(Enum::name).collect(Collectors.joining(", "));
    }
}
