/*
 * Where on the dashboard a played stream is shown.
 */
package com.veldanix.mob.services.media;

public enum StreamContext {
    MAIN_SCREEN,
    SIDE_MENU
}
