/*
 * Adapts the native CRLE encoder to the KCodec interface. encode turns a KImage into an ARGB_8888
 * bitmap and passes it to NativeCrleEncoder, then keeps the bytes until serializeEncoded takes
 * them. Color map and color width settings go straight through to the encoder. Both decode
 * overloads always throw.
 */
package com.veldanix.mobsdk.codec.nativecrle

import android.graphics.Bitmap
import com.veldanix.mob.codec.KCodec
import com.veldanix.mob.codec.KImage
import java.io.File
import java.nio.ByteBuffer

class NativeCrleCodec : KCodec {
    private val _encoder = NativeCrleEncoder()
    /**
     * Holds the last encode result, or null if encoding failed or the result was already taken.
     */
    private var _output: ByteArray? = null

    override fun decode(encodedCodecData: ByteArray?): KImage {
        throw NotImplementedError("Native CRLE decoder not implemented.")
    }

    override fun decode(infile: File?): KImage {
        throw NotImplementedError("Native CRLE decoder not implemented.")
    }

    /**
     * Copies the bytes as they are, so rgbaColorBuffer must hold at least width × height × 4 bytes
     * in R, G, B, A order, the memory layout ARGB_8888 uses.
     */
    private fun _toBitmap(image: KImage): Bitmap {
        val pixelBuffer = ByteBuffer.wrap(image.rgbaColorBuffer)
        val bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(pixelBuffer)
        return bitmap
    }

    override fun encode(image: KImage) {
        _output = _encoder.encode(_toBitmap(image))
    }

    override fun setEncodingColorPalette(colorMap: LongArray?) {
        TODO("Not yet implemented")
    }

    /**
     * Each result can be taken once: the field is cleared here, so a second call without a new
     * encode returns null.
     */
    override fun serializeEncoded(): ByteArray? {
        val output = _output
        _output = null

        return output
    }

    fun getColorMap(): IntArray? = _encoder.getColorMap()
    fun setColorMap(colorMap: IntArray?) { _encoder.setColorMap(colorMap) }
    fun getColorWidth(): ByteArray? = _encoder.getColorWidth()
    fun setColorWidth(colorWidth: ByteArray?) { _encoder.setColorWidth(colorWidth) }
}
