/*
 * Stand-in for the image cropper view of com.theartofdev.edmodo:android-image-cropper (not served
 * by a registry here). Only the members the profile photo screen calls: it shows the image of a
 * URI, rotates it in steps of degrees, and saves it scaled to fit the requested size, compressed
 * to the given URI; the listener gets the result. The whole image is the crop area.
 */
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun interface OnCropImageCompleteListener {
        fun onCropImageComplete(view: CropImageView, result: CropResult)
    }

    class CropResult(val originalUri: Uri?, val uri: Uri?, val error: Exception?) {
        val isSuccessful: Boolean
            get() = error == null

        override fun toString(): String = "CropResult(uri=$uri, error=$error)"
    }

    private val imageView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var bitmap: Bitmap? = null
    private var imageUri: Uri? = null
    private var listener: OnCropImageCompleteListener? = null

    fun setImageUriAsync(uri: Uri?) {
        imageUri = uri
        bitmap = uri?.let { context.contentResolver.openInputStream(it)?.use { stream -> BitmapFactory.decodeStream(stream) } }
        imageView.setImageBitmap(bitmap)
    }

    fun rotateImage(degrees: Int) {
        val source = bitmap ?: return
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        imageView.setImageBitmap(bitmap)
    }

    fun setOnCropImageCompleteListener(listener: OnCropImageCompleteListener?) {
        this.listener = listener
    }

    fun saveCroppedImageAsync(
        saveUri: Uri?,
        saveCompressFormat: Bitmap.CompressFormat,
        saveCompressQuality: Int,
        reqWidth: Int,
        reqHeight: Int,
    ) {
        val result = try {
            val source = bitmap ?: throw IllegalStateException("no image")
            val scale = minOf(1f, reqWidth.toFloat() / source.width, reqHeight.toFloat() / source.height)
            val scaled = Bitmap.createScaledBitmap(
                source, maxOf(1, (source.width * scale).toInt()), maxOf(1, (source.height * scale).toInt()), true
            )
            context.contentResolver.openOutputStream(saveUri ?: throw IllegalArgumentException("no output uri"))!!.use {
                scaled.compress(saveCompressFormat, saveCompressQuality, it)
            }
            CropResult(imageUri, saveUri, null)
        } catch (e: Exception) {
            CropResult(imageUri, saveUri, e)
        }
        listener?.onCropImageComplete(this, result)
    }
}
