/*
 * The characteristics of the extended-TBT BLE service, each with its UUID (the TBT service
 * 71ced1ac-0700-44f5-9454-806ff70b3e02; 070c carries the route plans).
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Every UUID differs only in its second group: 0703 to 0712 for the characteristics and 0700 for
 * the service. So findByUuid matches at most one constant.
 */
public enum CharacteristicUuid {
    NAVIGATION_STATE("71ced1ac-0703-44f5-9454-806ff70b3e02"),
    TURN_ICON("71ced1ac-0704-44f5-9454-806ff70b3e02"),
    TURN_DISTANCE("71ced1ac-0705-44f5-9454-806ff70b3e02"),
    TURN_INFO("71ced1ac-0706-44f5-9454-806ff70b3e02"),
    TURN_ROAD("71ced1ac-0707-44f5-9454-806ff70b3e02"),
    ETA("71ced1ac-0708-44f5-9454-806ff70b3e02"),
    DIST2TARGET("71ced1ac-0709-44f5-9454-806ff70b3e02"),
    NOTIFICATION("71ced1ac-070a-44f5-9454-806ff70b3e02"),
    NAVIGATION_REQUEST("71ced1ac-070b-44f5-9454-806ff70b3e02"),
    NAVIGATION_RESPONSE("71ced1ac-070d-44f5-9454-806ff70b3e02"),
    ACTIVE_WAYPOINT("71ced1ac-070e-44f5-9454-806ff70b3e02"),
    FAVORITE("71ced1ac-070f-44f5-9454-806ff70b3e02"),
    LAST_DESTINATION("71ced1ac-0710-44f5-9454-806ff70b3e02"),
    POI_CATEGORY("71ced1ac-0711-44f5-9454-806ff70b3e02"),
    POINT_OF_INTEREST("71ced1ac-0712-44f5-9454-806ff70b3e02"),
    /**
     * ROUTE_PLAN is declared last even though its group 070c falls between the request and
     * response groups. values() and ordinal follow declaration order, not UUID order.
     */
    ROUTE_PLAN("71ced1ac-070c-44f5-9454-806ff70b3e02");

    public static final UUID SERVICE = UUID.fromString("71ced1ac-0700-44f5-9454-806ff70b3e02");

    private final UUID uuid;

    CharacteristicUuid(String uuid) {
        // Parsed once, when the enum is initialized; a malformed string would make the whole enum
        // fail to initialize.
        this.uuid = UUID.fromString(uuid);
    }

    public UUID uuid() {
        return uuid;
    }

    /** The sixteen UUID bytes, most significant first. */
    public byte[] toByteArray() {
        // ByteBuffer is big-endian by default, so for NAVIGATION_STATE the array starts 0x71,
        // 0xCE, 0xD1, 0xAC, 0x07, 0x03, matching the written form.
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }

    public static CharacteristicUuid findByUuid(UUID uuid) {
        for (CharacteristicUuid value : values()) {
            if (value.uuid.equals(uuid)) {
                return value;
            }
        }
        // An unknown UUID, or null, yields null rather than an exception, so callers have to check
        // the result.
        return null;
    }
}
