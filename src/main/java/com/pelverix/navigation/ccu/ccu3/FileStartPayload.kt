/*
 * Size and hash sent before a file, which formatFileStartPayload serialises big-endian.
 */
package com.pelverix.navigation.ccu.ccu3

data class FileStartPayload(val fileSize: Int, val hash: Int)
