/*
 * Device and map facts shown on the About screen.
 */
package com.brilabex.navi.managers.info

import com.brilabex.navi.utils.GLInfo

interface InfoManager {

    /** Total memory of the device in bytes. */
    val availableMemory: Long

    val mapVersion: String

    val deviceName: String

    val deviceCodeInfo: String

    /** Vendor, renderer and version of the OpenGL ES driver, or null when they cannot be read. */
    val openGLInfo: GLInfo?
}
