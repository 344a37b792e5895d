/*
 * The handlebar switches an HBS_Status message carries, one signal each.
 */
package com.veldanix.mob.can.controller.hbs.status;

public enum HbsSwitchCode {
    UP,
    DOWN,
    LEFT,
    RIGHT,
    CENTER,
    BACK,
    CC_ON_OFF,
    PADDLE_UP,
    PADDLE_DOWN,
    HORN,
    HIGH_BEAM,
    INDICATOR_LEFT,
    INDICATOR_OFF,
    INDICATOR_RIGHT,
    CUSTOM_RIGHT_1,
    CUSTOM_RIGHT_2
}
