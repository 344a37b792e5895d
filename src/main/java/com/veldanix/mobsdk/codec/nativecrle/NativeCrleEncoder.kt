/*
 * Encodes bitmaps by calling the "crle" native library, which the companion object loads before
 * any external method can run. One direct cache buffer, sized by the native side, lives as long as
 * the encoder and is passed to every encode call. Changing the color map clears that cache, but
 * changing the color width does not. encode sizes a fresh output buffer from the native estimate,
 * runs the native encoder and copies out the bytes it reports.
 */
package com.veldanix.mobsdk.codec.nativecrle

import android.graphics.Bitmap
import java.nio.ByteBuffer

class NativeCrleEncoder {
    private var _colorMap: IntArray? = null
    private var _colorWidth: ByteArray? = null
    /**
     * Direct buffers have fixed native memory, so the native side can use them in place.
     */
    private val _cache: ByteBuffer

    init {
        this._cache = ByteBuffer.allocateDirect(this._getCacheSize())
    }

    fun getColorMap(): IntArray? {
        return this._colorMap
    }

    fun setColorMap(colorMap: IntArray?) {
        this._colorMap = colorMap
        this._clearCache(this._cache)
    }

    fun getColorWidth(): ByteArray? {
        return this._colorWidth
    }

    fun setColorWidth(colorWidth: ByteArray?) {
        this._colorWidth = colorWidth
    }

    fun encode(bitmap: Bitmap): ByteArray? {
        val width = bitmap.width
        val height = bitmap.height
        val colorMap = this._colorMap
        val colorMapSize = colorMap?.size ?: 0
        val colorWidth = this._colorWidth
        // A non-null color width must have at least three entries, or this throws; for example [5,
        // 6, 5] gives 16.
        val colorWidthSum = if (colorWidth != null)
            colorWidth[0] + colorWidth[1] + colorWidth[2]
        else
            0

        val output = ByteBuffer.allocateDirect(
            this._estimateSize(width, height, colorMapSize, colorWidthSum)
        )

        // A negative length means failure and makes encode return null.
        val len = this._encode(bitmap, colorMap, this._cache, this._colorWidth, output)

        val encoded = if (len >= 0) {
            val encoded = ByteArray(len)
            // Reading starts at the buffer's position, which nothing here moves from 0, so this
            // copies the first len bytes the native side wrote.
            output.get(encoded, 0, len)
            encoded
        } else {
            null
        }

        return encoded
    }

    private external fun _getCacheSize(): Int
    private external fun _estimateSize(width: Int, height: Int, colorMapSize: Int, colorWidth: Int): Int
    private external fun _clearCache(cache: ByteBuffer)
    private external fun _encode(bitmap: Bitmap, colorMap: IntArray?, cache: ByteBuffer, colorWidth: ByteArray?, output: ByteBuffer): Int

    companion object {
        init {
            System.loadLibrary("crle")
        }
    }
}
