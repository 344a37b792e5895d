/*
 * Wraps Android storage directories and whole-file UTF-8 reads and writes through okio, reporting
 * failure as null or false instead of throwing.
 */
package com.brilabex.navi.utils

import android.content.Context
import java.io.File
import java.io.IOException
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source

object FileUtils {
    /**
     * getExternalFilesDir returns null when shared storage is unavailable, so callers must handle
     * a null directory.
     */
    fun getPrivateDir(context: Context): File? = context.getExternalFilesDir(null)

    fun getFilesDir(context: Context): File? = context.filesDir

    fun readDataFromFile(file: File): String? {
        var bufferedSource: BufferedSource? = null

        return try {
            bufferedSource = file.source().buffer()
            bufferedSource.readUtf8()
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } finally {
            try {
                bufferedSource?.close()
            } catch (e: IOException) {}
        }
    }

    fun writeDataToFile(data: String, file: File): Boolean {
        var bufferedSink: BufferedSink? = null

        return try {
            // sink opens the file without append, so existing content is replaced rather than
            // extended.
            bufferedSink = file.sink().buffer()
            bufferedSink.writeUtf8(data)
            bufferedSink.close()
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            try {
                bufferedSink?.close()
            } catch (e: IOException) { }
        }
    }

    fun deleteFile(fullPathToFile: String?): Boolean {
        val toBeDeleted = fullPathToFile?.let { File(it) }
        // A null path or a file that does not exist yields false rather than an error.
        return toBeDeleted?.let { it.exists() && it.delete() } ?: false
    }

    fun fileExists(fullPathToFile: String): Boolean = File(fullPathToFile).exists()
}
