/*
 * How a turn-by-turn widget shows on the dashboard; the order is the wire value (ordinal).
 */
package com.veldanix.mob.services.tbt;

public enum Visibility {
    OFF, HALF, FULL
}
