/*
 * Direction of a guidance volume adjustment requested from the dashboard.
 */
package com.veldanix.mob.services.etbt.msg;

public enum UpOrDown {
    UP, DOWN
}
