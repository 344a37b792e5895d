/*
 * Gzip compression of text sent to the server.
 */
package com.zenribex.litpromx.modules.lpmain.util

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

object Compression {

    fun gzip(text: String): ByteArray {
        val bytes = ByteArrayOutputStream()
        GZIPOutputStream(bytes).use { it.write(text.toByteArray(Charsets.UTF_8)) }
        return bytes.toByteArray()
    }
}
