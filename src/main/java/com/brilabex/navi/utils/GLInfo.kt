/*
 * Vendor, renderer and version strings of the OpenGL ES driver, as InfoUtils.openGLInfo fills them
 * and the About screen shows them.
 */
package com.brilabex.navi.utils

data class GLInfo(
    var glVendor: String = "",
    var glRenderer: String = "",
    var glVersion: String = "",
)
