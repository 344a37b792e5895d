/*
 * Saves bitmaps as PNG files under a given name in the app's files directory, and deletes them by
 * the same name. Callers must pass matching names to both methods; save returns nothing and only
 * logs a failure.
 */
package com.pelverix.bikeapp.navigation.localActions

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

class SavedRouteBitmapRepo(context: Context) {

    val filesDirectory: File? = context.filesDir

    fun delete(fileName: String): Boolean {
        val file = File(filesDirectory, fileName)
        // Returns false both when no such file exists and when File.delete fails.
        return if(file.exists()) {
            file.delete()
        } else {
            false
        }
    }

    fun save(bitmap: Bitmap, fileName: String) {
        val file = File(filesDirectory, fileName)
        try {
            FileOutputStream(file).use {

                // PNG is lossless, so the quality of 100 has no effect; use closes the stream even
                // if compress throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)

                it.flush()

                Timber.d("Saved Successfully: " + file.absolutePath)
            }

        } catch (e: IOException) {
            e.printStackTrace()
            Timber.d("Save Failed!")
        }
    }
}
