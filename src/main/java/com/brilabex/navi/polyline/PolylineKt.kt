/*
 * Encodes whole-number coordinate deltas as printable characters, five bits per character.
 */
package com.brilabex.navi.polyline

import com.brilabex.sdk.position.GeoCoordinates

fun GeoCoordinates.encodeCoordinate() = encodeSingleComponent(latitude.toInt()) + encodeSingleComponent(longitude.toInt())

// splits the value into 5-bit chunks, flagging continuation with 0x20 and offsetting by 63
fun encodeFiveBitComponents(value: Int): String {
    return buildString {
        var charset = value
        do {
            var c = charset and 0x1f
            if (charset >= 0x20) c = c or 0x20
            c += 63
            append(c.toChar())
            charset = charset shr 5
        } while (charset != 0)
    }
}

/**
 * The left shift frees the low bit for the sign, and negatives are inverted, so 3 becomes 6 and -1
 * becomes 1.
 */
fun encodeSingleComponent(value: Int) = encodeFiveBitComponents(if (value < 0) (value shl 1).inv() else value shl 1)
