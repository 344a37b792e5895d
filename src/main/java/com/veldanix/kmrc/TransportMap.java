/*
 * The services a CCU offers, each on its own port (TCP/UDP) or RFCOMM channel name. The ports
 * can be moved as a block with the system property kmrc.portBase. Over Bluetooth a service is
 * found by its RFCOMM service record id, the name-based UUID of its channel name (uuidString).
 */
package com.veldanix.kmrc;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.stream.Collectors;

public enum TransportMap {
    CCUBASE(0),
    CCUWIFICONFIG(1),
    CCUUSERSETTINGS(2),
    CCULOGGING(3),
    CCUGATEKEEPER(4),
    SMART_HELP_CALL(5),
    MAPNAV_SIGNALLING(6),
    KSTREAM(7),
    NAVIGATION(8),
    TELEMETRY(9),
    SCA(10),
    EXTENDED_TBT(11);

    private static final int DEFAULT_PORT_BASE = 52100;

    private final int offset;

    TransportMap(int offset) {
        this.offset = offset;
    }

    public int port() {
        return Integer.getInteger("kmrc.portBase", DEFAULT_PORT_BASE) + offset;
    }

    /** The service's RFCOMM service record id: the same for the app and the bike. */
    public String uuidString() {
        return UUID.nameUUIDFromBytes(name().getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static String allowedValues() {
        return Arrays.stream(values()).map(Enum::name).collect(Collectors.joining(", "));
    }
}
