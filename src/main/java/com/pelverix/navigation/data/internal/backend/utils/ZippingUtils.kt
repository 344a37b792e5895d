/*
 * Packs named byte arrays into an in-memory ZIP archive and reads an archive back into a map from
 * names to bytes. createZip reports I/O failures as a Result, while unzip throws them to its
 * caller.
 */
package com.pelverix.navigation.data.internal.backend.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

internal fun createZip(files: Map<String, ByteArray>): Result<ByteArray> {
    val byteArrayOutputStream = ByteArrayOutputStream()
    return try {
        // Closing the stream through use writes the archive's central directory. This is why the
        // bytes are read only after the block ends; reading them inside it would give an
        // incomplete archive.
        ZipOutputStream(byteArrayOutputStream).use { zipOutputStream ->
            for ((fileName, fileContent) in files) {
                val zipEntry = ZipEntry(fileName).apply { size = fileContent.size.toLong() }
                zipOutputStream.putNextEntry(zipEntry)
                zipOutputStream.write(fileContent)
                zipOutputStream.closeEntry()
            }
        }
        Result.success(byteArrayOutputStream.toByteArray())

    } catch (e: IOException) {
        // Only IOException is caught; any other exception still propagates to the caller.
        Result.failure(e)
    }
}

@Throws(IOException::class)
internal fun unzip(byteArray: ByteArray): Map<String, ByteArray> =
    ZipInputStream(ByteArrayInputStream(byteArray)).use { zipInputStream ->
        buildMap {
            var entry: ZipEntry? = zipInputStream.nextEntry
            while (entry != null) {
                // readBytes stops at the end of the current entry. A repeated name keeps the later
                // entry's bytes, and an archive with no entries gives an empty map.
                put(entry.name, zipInputStream.readBytes())
                entry = zipInputStream.nextEntry
            }
            zipInputStream.closeEntry()
        }
    }
