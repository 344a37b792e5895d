/*
 * CRLE codec with a colour map (an image of few colours): encoded and decoded again it keeps every
 * pixel, alpha included.
 */
package com.veldanix.mob.codec.crle

import com.veldanix.mob.codec.KImage
import org.junit.Assert.assertEquals
import org.junit.Test

class CRleKCodecTest {
    @Test
    fun colourMappedImageSurvivesEncodeAndDecode() {
        val colours = intArrayOf(0xFFFF0000.toInt(), 0xFF00FF00.toInt(), 0xFF0000FF.toInt(), 0x80FFFFFF.toInt())
        val image = KImage(4, 2)
        for (y in 0 until 2) for (x in 0 until 4) image.setPixel(colours[(x + y) % 4], x, y)

        val codec = CRleKCodec()
        codec.encode(image)
        val decoded = CRleKCodec().decode(codec.serializeEncoded())

        assertEquals((0 until 8).map { image.get(it) }, (0 until 8).map { decoded.get(it) })
    }
}
