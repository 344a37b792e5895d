/*
 * Manages profile image files in a profileImages folder under the app's files directory. There is
 * a per-user image named from the current session's user id and one shared temp file, exposed as a
 * FileProvider content URI or a plain file URI.
 */
package com.veldanix.bikeapp.util

import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.ui.MainApplication
import java.io.File
import kotlin.Lazy
import org.koin.java.KoinJavaComponent

@Suppress("TooManyFunctions")
object ProfileImageHelper {
    private val logger: Lazy<AppLogger> = KoinJavaComponent.inject(AppLogger::class.java)
    val profileUpdates = MutableLiveData<Void>()
    init {
        logger.value.tag = "ProfileImageHelper"
        logger.value.verbose("init")
    }

    /**
     * Creates the folder if it is missing, so every file getter can be called before anything has
     * been saved.
     */
    private fun getImagesDirectory(): String {
        val path = MainApplication.context.filesDir.absolutePath + File.separator + "profileImages"
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return path
    }

    private fun getProfileImageFile(): File {
        val userId = CurrentUser.session.userId
        return File(getImagesDirectory(), "Profile-$userId.jpg")
    }

    private fun getTempImageFile(): File {
        return File(getImagesDirectory(), "Uncropped_Temp.jpg")
    }

    /**
     * Deletes the current user's profile image as well as the temp file. Missing files just make
     * delete return false.
     */
    fun deleteTempImages() {
        getProfileImageFile().delete()
        getTempImageFile().delete()
    }

    /**
     * Despite the name, this points at the temp file, served through the app's FileProvider
     * authority so that other apps can be granted access to it.
     */
    fun getProfileImageUri(): Uri? {
        return FileProvider.getUriForFile(MainApplication.context, "com.veldanix.bikeapp.ktm.fileprovider", getTempImageFile())
    }

    fun getProfileImageFileUri(): Uri {
        val file = getProfileImageFile()
        logger.value.debug("myfile folder : " + file.absolutePath)
        return Uri.fromFile(file)
    }
}
