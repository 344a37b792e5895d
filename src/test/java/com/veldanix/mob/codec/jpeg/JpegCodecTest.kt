/*
 * The JPEG codec on the desktop JDK: an image it encodes decodes back to the same picture (within
 * JPEG's loss).
 */
package com.veldanix.mob.codec.jpeg

import com.veldanix.mob.codec.KColor
import com.veldanix.mob.codec.KImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class JpegCodecTest {
    @Test
    fun encodedImageDecodesBackToTheSamePicture() {
        val image = KImage(64, 32)
        for (y in 0 until 32) for (x in 0 until 64) image.setPixel(if (x < 32) KColor(200, 30, 30) else KColor(30, 30, 200), x, y)

        val codec = JpegCodec()
        codec.encode(image)
        val jpeg = codec.serializeEncoded()
        assertTrue(jpeg[0] == 0xFF.toByte() && jpeg[1] == 0xD8.toByte())

        val decoded = codec.decode(jpeg)
        assertEquals(64, decoded.width)
        assertEquals(32, decoded.height)
        assertTrue(decoded.getR(8, 16) > 170 && decoded.getB(8, 16) < 60)
        assertTrue(decoded.getB(56, 16) > 170 && decoded.getR(56, 16) < 60)
    }
}
