/*
 * Contract for a secondary logger that writes messages through a FilesRepository and exposes the
 * resulting log files.
 */
package com.veldanix.bikeapp.platform

import com.veldanix.bikeapp.repo.FilesRepository
import java.io.File

interface SupportLogger {

    /**
     * Repository used by this logger
     */
    var repository: FilesRepository

    /**
     * Returns the log files, if any
     */
    fun getLogFiles(): Array<File>?

    /**
     * Writes a log message
     */
    fun log(message: String)

}
