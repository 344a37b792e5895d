/*
 * Declares decoding string-keyed image bytes into string-keyed bitmaps, either at full size or
 * scaled to a requested size.
 */
package com.veldanix.bikeapp.util

import android.graphics.Bitmap
import android.util.Size

interface BitmapConverter {
    fun decodeScaled(resolvedPngImage: Pair<String, ByteArray>, requestedSize: Size): Pair<String, Bitmap>
    fun decode(resolvedPngImage: Pair<String, ByteArray>): Pair<String, Bitmap>
}
