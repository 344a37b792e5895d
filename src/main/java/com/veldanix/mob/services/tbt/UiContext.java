/*
 * The dashboard's turn-by-turn screen: no guidance (DEFAULT) or guidance running.
 */
package com.veldanix.mob.services.tbt;

public enum UiContext {
    DEFAULT, GUIDANCE
}
