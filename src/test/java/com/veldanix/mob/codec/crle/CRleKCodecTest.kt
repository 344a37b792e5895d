/*
 * CRLE codec with a colour map (an image of few colours) and with direct colours (an image of more
 * than 256 colours, opaque or with alpha): encoded and decoded again it keeps every pixel, alpha
 * included.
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

    private fun roundTrip(image: KImage): KImage {
        val codec = CRleKCodec()
        codec.encode(image)
        return CRleKCodec().decode(codec.serializeEncoded())
    }

    @Test
    fun opaqueImageOfManyColoursStaysOpaque() {
        val image = KImage(20, 15)
        for (i in 0 until 300) image.setPixel(0xFF000000.toInt() or (i * 40503), i % 20, i / 20)

        val decoded = roundTrip(image)

        assertEquals((0 until 300).map { image.get(it) }, (0 until 300).map { decoded.get(it) })
    }

    @Test
    fun imageOfManyColoursKeepsAlphaMetLate() {
        val image = KImage(20, 15)
        for (i in 0 until 300) image.setPixel(0xFF000000.toInt() or (i * 40503), i % 20, i / 20)
        image.setPixel(0x80FFFFFF.toInt(), 19, 14)

        val decoded = roundTrip(image)

        assertEquals((0 until 300).map { image.get(it) }, (0 until 300).map { decoded.get(it) })
    }
}
