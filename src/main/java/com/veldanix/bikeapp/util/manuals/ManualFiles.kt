/*
 * Wraps java.io.File calls for a folder of downloaded manual files, taking every directory as a
 * path string. Lookups and deletes match entries by name prefix or substring. A missing or
 * unlistable folder gives an empty, null or false result instead of throwing.
 */
package com.veldanix.bikeapp.util.manuals

import java.io.File
import java.util.Locale
import org.joda.time.DateTime

object ManualFiles {
    fun ensureDirectory(directory: String) {
        val folder = File(directory)
        folder.mkdirs()
    }

    fun deleteDirectory(directory: String) {
        val folder = File(directory)
        folder.deleteRecursively()
    }

    /**
     * Does nothing when the path is not a directory or cannot be listed; otherwise deletes every
     * entry whose name starts with fileName.
     */
    fun deleteFilesWithPrefix(directory: String, fileName: String) {
        if (isDirectory(directory)) {
            val folder = File(directory)
            folder.listFiles()?.let { files ->
                if (files.isNotEmpty()) {
                    files.forEach {
                        if (it.name.startsWith(fileName)) {
                            it.delete()
                        }
                    }
                }
            }
        }
    }

    fun buildPdfFileName(fileName: String, language: String): String {
        // Locale.ROOT keeps the upper-casing independent of the device locale; for example
        // "manual" and "de" give "manualDE.pdf".
        return fileName + language.uppercase(Locale.ROOT) + ".pdf"
    }

    fun buildFile(directory: String, fileName: String): File {
        return File(directory, fileName)
    }

    fun isDirectory(directory: String): Boolean {
        return File(directory).isDirectory
    }

    fun containsFile(directory: String, fileName: String): Boolean {
        return findFileContaining(directory, fileName) != null
    }

    fun listFileSet(directory: String): Set<File> {
        return File(directory).listFiles()?.toSet() ?: setOf()
    }

    /**
     * Returns the first listed entry whose name contains fileName as a substring; the listing
     * order comes from the file system.
     */
    fun findFileContaining(directory: String, fileName: String): File? {
        val folder = File(directory)
        folder.listFiles()?.let { files ->
            if (files.isNotEmpty()) {
                folder.listFiles()!!.forEach { file ->
                    if (file.name.contains(fileName)) {
                        return file
                    }
                }
            }
        }
        return null
    }

    fun isOlderThanOneYear(file: File?): Boolean {
        // A null file yields false; a file that does not exist reports lastModified 0, which
        // counts as older than one year.
        val oneYearAfterLastModified = file?.lastModified()?.let { DateTime(it).plusYears(1).millis }
        return oneYearAfterLastModified != null && oneYearAfterLastModified.compareTo(DateTime().millis) < 0
    }
}
