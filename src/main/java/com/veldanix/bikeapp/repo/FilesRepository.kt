/*
 * Where the app keeps its own files (logs, attachments): the app's private files directory
 * (FilesDirRepositoryImpl).
 */
package com.veldanix.bikeapp.repo

import java.io.File

interface FilesRepository {
    fun getFilesDir(): File
}
