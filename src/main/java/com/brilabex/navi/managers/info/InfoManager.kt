/*
 * Device and map facts shown on the About screen.
 */
package com.brilabex.navi.managers.info

interface InfoManager {

    /** Total memory of the device in bytes. */
    val availableMemory: Long

    val mapVersion: String

    val deviceName: String

    val deviceCodeInfo: String

    /** Vendor, renderer and version of the OpenGL ES driver, or null when they cannot be read. */
    val openGLInfo: OpenGLInfo?

    data class OpenGLInfo(val glVendor: String, val glRenderer: String, val glVersion: String)
}
