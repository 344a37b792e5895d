/*
 * Events the dashboard reports to a media session: handlebar keys (short and long presses) and
 * the light sensor switching between day and night.
 */
package com.veldanix.mob.services.media;

public enum RemoteControlEvent {
    HB_KEY_SET_PRESSED,
    HB_KEY_BACK_PRESSED,
    HB_KEY_UP_PRESSED,
    HB_KEY_DOWN_PRESSED,
    HB_KEY_LEFT_PRESSED,
    HB_KEY_RIGHT_PRESSED,
    HB_KEY_SET_LONG_PRESSED,
    HB_KEY_BACK_LONG_PRESSED,
    HB_KEY_UP_LONG_PRESSED,
    HB_KEY_DOWN_LONG_PRESSED,
    HB_KEY_LEFT_LONG_PRESSED,
    HB_KEY_RIGHT_LONG_PRESSED,
    LIGHT_SENSOR_CHANGED_TO_DAY,
    LIGHT_SENSOR_CHANGED_TO_NIGHT
}
