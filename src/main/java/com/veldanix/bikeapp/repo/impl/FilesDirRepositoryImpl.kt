/*
 * Exposes the wrapped context's private internal files directory as the FilesRepository storage
 * location.
 */
package com.veldanix.bikeapp.repo.impl

import android.content.ContextWrapper
import com.veldanix.bikeapp.repo.FilesRepository
import java.io.File

class FilesDirRepositoryImpl(private val contextWrapper: ContextWrapper) : FilesRepository {

    override fun getFilesDir(): File = contextWrapper.filesDir

}
