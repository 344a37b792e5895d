/*
 * Writes support log lines to files kept through an AppRepository and lists those files
 * (SupportLogWriter).
 */
package com.veldanix.bikeapp.platform

import com.veldanix.bikeapp.repo.AppRepository
import java.io.File

interface LogFileSink {
    var filesRepository: AppRepository

    fun log(message: String)

    fun listLogFiles(): Array<File>?
}
